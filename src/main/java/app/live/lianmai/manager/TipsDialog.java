/*
 * Builds a modal voice link-mic tips dialog that spans the screen width, is as tall as its
 * content, and is closed by its button through TipsCloseListener.
 */
package app.live.lianmai.manager;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.melvania.velrerex.R;

import app.core.async.ScreenMetrics;

/**
 * 语音连麦提示框
 */
public class TipsDialog extends Dialog {

    public TipsDialog(Context context) {
        super(context, R.style.msDialogTheme);

        Window window = getWindow();
        if(window != null) {
            window.setContentView(R.layout.dialog_lianmai_tips);

            WindowManager.LayoutParams params = window.getAttributes();

            params.width = (int) ScreenMetrics.width;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(params);

            View closeBtn = findViewById(R.id.dialog_lianmai_tips_btn);
            closeBtn.setOnClickListener(new TipsCloseListener(this));
        }

        // Back-press and outside-touch cancelling are turned off, so the close button must be used
        // to dismiss it.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }
}
