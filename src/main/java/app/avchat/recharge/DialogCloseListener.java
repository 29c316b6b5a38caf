/*
 * Cancel button handler that only dismisses the message dialog it was built with; the
 * coin-shortage dialog uses it.
 */
package app.avchat.recharge;

import android.view.View;

import app.ui.dialog.MessageDialog;

public final class DialogCloseListener implements View.OnClickListener {

    public final MessageDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public DialogCloseListener(MessageDialog dialog) {
        this.dialog = dialog;
    }
}
