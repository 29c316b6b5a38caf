/*
 * Click listener that dismisses the MessageDialog it was built with, whichever view was clicked.
 */
package app.pay.recharge.dialog;

import android.view.View;

import app.ui.dialog.MessageDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final MessageDialog dialog;

    public DialogDismissListener(MessageDialog messageDialog) {
        this.dialog = messageDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
