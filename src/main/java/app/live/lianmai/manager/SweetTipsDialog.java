/*
 * Shows a small modal tip for an intimacy level. The level number is written into two labels, the
 * lower label opens the help page, and the button closes the dialog.
 */
package app.live.lianmai.manager;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melvania.velrerex.R;

import app.util.text.StringBuildHelper;

public class SweetTipsDialog extends Dialog {

    /**
     * Public so that the click listeners can start activities with it.
     */
    public Context context = null;

    public SweetTipsDialog(Context context, int level) {
        super(context, R.style.msDialogTheme);
        this.context = context;

        Window window = getWindow();
        if(window != null) {
            window.setContentView(R.layout.dialog_lianmai_sweet_tips);

            WindowManager.LayoutParams params = window.getAttributes();

            // Wrap-content sizing lets the dialog fit its layout instead of spanning the screen.
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(params);

            TextView sweetLevel = (TextView) findViewById(R.id.dialog_lianmai_sweet_tips_num);
            StringBuildHelper.setTextFormatted("密友", level, "级", sweetLevel);

            TextView sweetTo = (TextView) findViewById(R.id.dialog_lianmai_sweet_tips_to);
            StringBuildHelper.setTextFormatted("如何达到密友", level, "级 >>", sweetTo);

            View sweetBtn = findViewById(R.id.dialog_lianmai_sweet_tips_btn);

            sweetTo.setOnClickListener(new HelpLinkClickListener(this));
            sweetBtn.setOnClickListener(new CloseClickListener(this));
        }

        // Back presses and outside taps cannot close it, so the user closes it with the button, or
        // by following the help link, which also dismisses it.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }
}
