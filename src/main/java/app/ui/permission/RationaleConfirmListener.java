/*
 * Confirm handler for the rationale dialog. It dismisses the dialog and opens the brand-specific
 * permission settings with the stored context. It then calls only onCompleted, so the choice the
 * user makes in Settings is never reported as success or failure.
 */
package app.ui.permission;

import android.app.Dialog;
import android.view.View;

import app.ui.dialog.DialogMarker;

public final class RationaleConfirmListener implements View.OnClickListener {
    public final PermissionSettingDialog dialog;
    public final DialogMarker callback;

    public RationaleConfirmListener(PermissionSettingDialog dialog, DialogMarker callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        Dialog settingDialog = dialog;
        DialogMarker callback = this.callback;
        settingDialog.dismiss();
        if (callback != null) {
            PermissionSettings.RationaleDialogListener listener = (PermissionSettings.RationaleDialogListener) callback;
            // Settings open before onCompleted runs, so any code the callback runs on completion
            // starts after the launch.
            PermissionSettings.openPermissionSettings(listener.context);
            PermissionCallbacks permissionCallbacks = listener.callback;
            if (permissionCallbacks != null) {
                permissionCallbacks.onCompleted();
            }
        }

    }
}
