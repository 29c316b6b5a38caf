/*
 * A click listener that dismisses the MessageDialog it was built with, so any view it is attached
 * to acts as that dialog's close button.
 */
package app.chat.input.panel;

import android.view.View;

import app.ui.dialog.MessageDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final MessageDialog dialog;


    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }


    public DialogDismissListener(MessageDialog messageDialog) {
        dialog = messageDialog;
    }
}
