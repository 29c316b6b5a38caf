/*
 * Builds a simple tip dialog with a content text and one action button. The button's label is
 * passed in, and its click goes to a ButtonDismissListener bound to the dialog. The width and
 * height wrap the layout's content.
 */
package app.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.noober.background.view.BLTextView;

public class TipsDialog extends BaseDialog {

    public TipsDialog(Context context, String title, String content, String button, boolean notShow) {
        super(context, R.style.msDialogTheme);
        Window window = getWindow();
        // Without a window the constructor returns early, leaving the dialog with no layout, text
        // or listeners.
        if (window == null) {
            return;
        }
        window.setContentView(R.layout.dialog_common_tips);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // notShow drives both flags: true lets back and outside taps close the dialog, and false
        // disables both.
        setCancelable(notShow);
        setCanceledOnTouchOutside(notShow);

        BLTextView actionBtn = findViewById(R.id.actionBtn);
        actionBtn.setOnClickListener(new ButtonDismissListener(this));
        actionBtn.setText(button);
        TextView titleTv = findViewById(R.id.titleTv);
        TextView contentTv = findViewById(R.id.contentTv);

        // The title argument is not applied; the title view always ends up hidden.
        if (TextUtils.isEmpty(null)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(null);
        }

        contentTv.setText(content);
    }
}
