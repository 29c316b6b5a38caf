/*
 * Click listener bound to one MessageDialog that dismisses it on any click, for use as a dialog
 * button handler; it holds no other state.
 */
package app.fensaria;

import android.view.View;

import app.ui.dialog.MessageDialog;

public final class DialogCloseClickListener implements View.OnClickListener {
    public final MessageDialog dialog;

    public DialogCloseClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
