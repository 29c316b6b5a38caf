package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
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
    public TextView contentView;
    public TextView confirmView;
    public TextView cancelView;

    /**
     * A dialog whose text and buttons the caller sets afterwards (setup, or setContent and the
     * click setters); until then its buttons report to no listener.
     */
    public ConfirmDialog(Context context) {
        this(context, null, null);
    }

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
            contentView = contentTv;
            confirmView = findViewById(R.id.confirmBtn);
            cancelView = findViewById(R.id.cancelBtn);
        }

        // Set outside the window check so back and outside touches never close the dialog.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    public void setContent(String message) {
        this.message = message;
        if (contentView != null) {
            contentView.setText(message);
        }
    }

    /** Replaces what the confirm button does (it no longer reaches the listener). */
    public void setOnConfirmClick(View.OnClickListener onConfirm) {
        if (confirmView != null) {
            confirmView.setOnClickListener(onConfirm);
        }
    }

    /** Replaces what the cancel button does (it no longer reaches the listener). */
    public void setOnCancelClick(View.OnClickListener onCancel) {
        if (cancelView != null) {
            cancelView.setOnClickListener(onCancel);
        }
    }

    /**
     * Sets the message, each button's text and what each button does.
     */
    public void setup(String message, String confirmText, View.OnClickListener onConfirm, String cancelText, View.OnClickListener onCancel) {
        setContent(message);
        if (confirmView != null) {
            confirmView.setText(confirmText);
        }
        setOnConfirmClick(onConfirm);
        if (cancelView != null) {
            cancelView.setText(cancelText);
        }
        setOnCancelClick(onCancel);
    }

    public interface ConfirmListener {
        void confirm();

        void cancel();
    }
}
