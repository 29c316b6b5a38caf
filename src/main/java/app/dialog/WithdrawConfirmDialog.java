/*
 * Shows a wrap-sized confirm dialog that back presses and outside taps can cancel. Its two
 * actions, withdraw and chat, each dismiss the dialog and then act through the callback. Both
 * listeners cast the callback to ApiModule.WithdrawCallbackImpl, so any other implementation
 * throws ClassCastException on click.
 */
package app.dialog;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.melvania.velrerex.R;

import app.ui.dialog.BaseDialog;

public class WithdrawConfirmDialog extends BaseDialog {

    /**
     * Declares no methods; the click listeners reach the module and receiver through the cast.
     */
    public interface WithdrawCallback {
    }

    public WithdrawConfirmDialog(Context context, final WithdrawCallback callback) {
        super(context, R.style.msDialogTheme);

        Window window = getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_withdraw_confirm);
            final WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            setCancelable(true);
            setCanceledOnTouchOutside(true);

            // The same callback goes to both listeners, so withdraw and chat act on one module.
            findViewById(R.id.withDrawTv).setOnClickListener(new WithdrawClickListener(this, callback));

            findViewById(R.id.chatTv).setOnClickListener(new WithdrawChatClickListener(this, callback));
        }
    }
}
