/*
 * Click listener that closes the MessageDialog it was built with, whichever view was tapped.
 */
package app.userinfo;

import android.view.View;

import app.ui.dialog.MessageDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final MessageDialog dialog;

    public DialogDismissListener(MessageDialog messageDialog) {
        this.dialog = messageDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
