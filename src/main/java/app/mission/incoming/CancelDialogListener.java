/*
 * Click handler whose only action is to dismiss the MessageDialog given to its constructor.
 */
package app.mission.incoming;

import android.view.View;

import app.ui.dialog.MessageDialog;

public final class CancelDialogListener implements View.OnClickListener {
    public final MessageDialog messageDialog;

    public CancelDialogListener(MessageDialog messageDialog) {
        this.messageDialog = messageDialog;
    }

    @Override
    public final void onClick(View view) {
        this.messageDialog.dismiss();
    }
}
