/*
 * Click handler that only dismisses the MessageDialog it was built with; unlike
 * DismissDialogClickListener it takes no activity.
 */
package app.live.room;

import android.view.View;

import app.ui.dialog.MessageDialog;

public final class DismissOnClickListener implements View.OnClickListener {
    public final MessageDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DismissOnClickListener(MessageDialog messageDialog) {
        this.dialog = messageDialog;
    }
}
