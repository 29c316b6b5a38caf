/*
 * Click listener that dismisses the given MessageDialog and does nothing else.
 */
package app.login;

import android.view.View;

import app.ui.dialog.MessageDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final MessageDialog dialog;

    public DialogDismissListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
