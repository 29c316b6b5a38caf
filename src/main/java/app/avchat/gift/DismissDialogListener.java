/*
 * Button handler that only dismisses the one message dialog it was built with; it keeps no other
 * state.
 */
package app.avchat.gift;

import android.view.View;

import app.ui.dialog.MessageDialog;

public final class DismissDialogListener implements View.OnClickListener {

    public final MessageDialog dialog;

    @Override
    public final void onClick(View view) {
        MessageDialog dialog = this.dialog;
        dialog.dismiss();
    }

    public DismissDialogListener(MessageDialog dialog) {
        this.dialog = dialog;
    }
}
