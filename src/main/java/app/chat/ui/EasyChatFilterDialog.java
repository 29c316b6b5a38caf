/*
 * Builds a bottom-styled dialog as wide as the screen, with all, friends, stranger and cancel
 * choices. Every choice goes to the one click listener passed in, which has to tell them apart by
 * view. The dialog itself neither filters nor dismisses.
 */
package app.chat.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melvania.velrerex.R;

import app.core.async.ScreenMetrics;

public class EasyChatFilterDialog extends Dialog {

    public TextView allTab;

    public TextView friendsTab;

    public TextView strangerTab;

    public TextView cancelTab;

    public View.OnClickListener clickListener;

    public Window window;

    public EasyChatFilterDialog(Context context, View.OnClickListener clickListener) {
        super(context, R.style.DialogStyleBottom);
        this.clickListener = clickListener;

        window = getWindow();
        // The layout must be set before the findViewById calls below, or the four tabs would not
        // be found.
        window.setContentView(R.layout.dialog_easy_chat_filter_list);
        WindowManager.LayoutParams dialogParams = window.getAttributes();
        dialogParams.width = ScreenMetrics.width;
        // Height wraps the content so the dialog takes only the room its tabs need.
        dialogParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(dialogParams);
        allTab = findViewById(R.id.easy_chat_filter_all);
        friendsTab = findViewById(R.id.easy_chat_filter_friends);
        strangerTab = findViewById(R.id.easy_chat_filter_stranger);
        cancelTab = findViewById(R.id.easy_chat_filter_cancel);
        allTab.setOnClickListener(this.clickListener);
        friendsTab.setOnClickListener(this.clickListener);
        strangerTab.setOnClickListener(this.clickListener);
        cancelTab.setOnClickListener(this.clickListener);
    }
}
