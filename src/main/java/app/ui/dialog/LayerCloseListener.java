/*
 * Click listener that dismisses the LocationPermissionDialog it was built with, whichever view was
 * clicked.
 */
package app.ui.dialog;

import android.view.View;

public final class LayerCloseListener implements View.OnClickListener {
    public final LocationPermissionDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public LayerCloseListener(LocationPermissionDialog locationPermissionDialog) {
        this.dialog = locationPermissionDialog;
    }
}
