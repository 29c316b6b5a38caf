/*
 * Click listener that closes the held MessageDialog whenever the view it is attached to is
 * clicked.
 */
package app.event;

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
