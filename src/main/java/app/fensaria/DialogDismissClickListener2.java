/*
 * Click handler that only dismisses the MessageDialog passed to its constructor, whichever view
 * was clicked.
 */
package app.fensaria;

import android.view.View;

import app.ui.dialog.MessageDialog;

public final class DialogDismissClickListener2 implements View.OnClickListener {
    public final MessageDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public DialogDismissClickListener2(MessageDialog messageDialog) {
        this.dialog = messageDialog;
    }
}
