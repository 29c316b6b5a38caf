/*
 * Creates a stop-live dialog whose window spans the full screen width and fits its content's
 * height. Its text and button views are exposed as public fields.
 */
package app.live.roomdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvania.velrerex.R;

import app.core.async.ScreenMetrics;

public class StopLiveDialog extends Dialog {
    public Window window;
    public TextView contentText, confirmButton;

    public StopLiveDialog(Context context) {
        super(context, R.style.msDialogTheme);
        // getWindow is not null-checked here, unlike in AnchorLiveEndDialog.
        window = this.getWindow();
        window.setContentView(R.layout.dialog_stop_live);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width comes from ScreenMetrics.screenWidth, cast to int; the height wraps the
        // content.
        lp.width = (int) ScreenMetrics.screenWidth;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // The views are looked up after the content has been set on the window, so findViewById
        // can find them.
        contentText = (TextView)findViewById(R.id.dialog_stop_live_content);
        confirmButton = (TextView)findViewById(R.id.dialog_stop_live_btn);
    }
}
