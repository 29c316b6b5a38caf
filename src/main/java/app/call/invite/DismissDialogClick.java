/*
 * Click handler that dismisses the BottomPermissionDialog it was built with; that dialog attaches
 * it to its cancel button.
 */
package app.call.invite;

import android.view.View;

public final class DismissDialogClick implements View.OnClickListener {

    public final BottomPermissionDialog dialog;

    public DismissDialogClick(BottomPermissionDialog bottomPermissionDialog) {
        this.dialog = bottomPermissionDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
