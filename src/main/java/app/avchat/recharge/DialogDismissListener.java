/*
 * Button handler that only dismisses the message dialog it was built with; the gift-send reply
 * uses it for OK.
 */
package app.avchat.recharge;

import android.view.View;

import app.ui.dialog.MessageDialog;

public final class DialogDismissListener implements View.OnClickListener {

    public final MessageDialog dialog;

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    public DialogDismissListener(MessageDialog dialog) {
        this.dialog = dialog;
    }
}
