package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melvania.velrerex.R;

/**
 * Confirm/cancel dialog that can only be closed through its two buttons.
 */
public class ConfirmDialog extends Dialog {
    public String message;
    public ConfirmListener listener;

    /**
     * If the window is null, no layout or listeners are set, but the dialog is still made
     * non-cancelable.
     */
    public ConfirmDialog(Context context, String message, ConfirmListener listener) {
        super(context, R.style.msDialogTheme);
        this.message = message;
        this.listener = listener;
        Window window = getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_confirm);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

            TextView contentTv = findViewById(R.id.contentTv);
            // Confirm and cancel each get their own listener bound to this dialog, which reach the
            // stored listener.
            findViewById(R.id.confirmBtn).setOnClickListener(new DismissAndActionListener(this));
            findViewById(R.id.cancelBtn).setOnClickListener(new CancelClickListener(this));

            contentTv.setText(this.message);
        }

        // Set outside the window check so back and outside touches never close the dialog.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    public interface ConfirmListener {
        void confirm();

        void cancel();
    }
}
