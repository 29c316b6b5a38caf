/*
 * Dismisses the MessageDialog it was built with on any click; the clicked view is ignored and the
 * dialog reference is its only state.
 */
package app.fensaria;

import android.view.View;

import app.ui.dialog.MessageDialog;

public class DialogDismissClickListener implements View.OnClickListener {
    public final MessageDialog dialog;

    public DialogDismissClickListener(FensaRiaAdapter adapter, MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
