/*
 * Cancel button of the end-link-mic confirm dialog. It closes only that dialog and sends no
 * request, so the manager dialog and its list stay as they are.
 */
package app.live.lianmai.manager;

import android.view.View;

import app.ui.dialog.ConfirmDialog;

/**
 * Cancels ending a user's link mic: only the confirm dialog closes, the user stays.
 */
public class CancelRemoveListener implements View.OnClickListener {
    public final LianmaiManagerDialog dialog;
    public final ConfirmDialog confirmDialog;

    public CancelRemoveListener(LianmaiManagerDialog dialog, ConfirmDialog confirmDialog) {
        this.dialog = dialog;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        confirmDialog.dismiss();
    }
}
