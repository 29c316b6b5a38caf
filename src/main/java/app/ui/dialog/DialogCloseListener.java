/*
 * Click listener that dismisses the NotifyPermissionGuideDialog it was built with, whichever view
 * was clicked.
 */
package app.ui.dialog;

import android.view.View;

public final class DialogCloseListener implements View.OnClickListener {
    public final NotifyPermissionGuideDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DialogCloseListener(NotifyPermissionGuideDialog notifyPermissionGuideDialog) {
        this.dialog = notifyPermissionGuideDialog;
    }
}
