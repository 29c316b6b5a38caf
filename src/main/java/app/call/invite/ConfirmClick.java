/*
 * Attached to the dialog's confirm button, it needs only the dialog, which gives both the thing to
 * close and the context to open settings from.
 */
package app.call.invite;

import android.view.View;

import app.ui.permission.PermissionSettings;

/**
 * Confirm button of the background-start permission dialog: closes the dialog and opens the
 * system's permission settings page for the app.
 */
public final class ConfirmClick implements View.OnClickListener {

    public final BottomPermissionDialog dialog;

    public ConfirmClick(BottomPermissionDialog bottomPermissionDialog) {
        this.dialog = bottomPermissionDialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is closed before the settings page opens; the page still opens from the
        // dialog's own context.
        this.dialog.dismiss();
        PermissionSettings.openPermissionSettings(this.dialog.getContext());
    }
}
