/*
 * Click listener that only dismisses the MessageDialog passed to its constructor, whatever view
 * was clicked.
 */
package app.chat.p2p;

import android.view.View;

import app.ui.dialog.MessageDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final MessageDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DialogDismissListener(MessageDialog dialog) {
        this.dialog = dialog;
    }
}
