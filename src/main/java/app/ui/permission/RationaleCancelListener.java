/*
 * Cancel handler for the rationale dialog that ends the request as a failure. It dismisses the
 * dialog, then calls onFailed and onCompleted on the stored callback. A null marker or a null
 * callback only closes the dialog.
 */
package app.ui.permission;

import android.app.Dialog;
import android.view.View;

import app.ui.dialog.DialogMarker;

public final class RationaleCancelListener implements View.OnClickListener {
    public final PermissionSettingDialog dialog;
    public final DialogMarker callback;

    public RationaleCancelListener(PermissionSettingDialog dialog, DialogMarker callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        Dialog settingDialog = dialog;
        DialogMarker callback = this.callback;
        settingDialog.dismiss();
        if (callback != null) {
            // The cast requires the marker to be a PermissionSettings.RationaleDialogListener; the
            // callback is read from it.
            PermissionSettings.RationaleDialogListener listener = (PermissionSettings.RationaleDialogListener) callback;
            PermissionCallbacks permissionCallbacks = listener.callback;
            if (permissionCallbacks != null) {
                permissionCallbacks.onFailed();
                permissionCallbacks = listener.callback;
                permissionCallbacks.onCompleted();
            }
        }

    }
}
