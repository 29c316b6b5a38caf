/*
 * Closes the profile screen's message dialog when a view is clicked.
 */
package app.velrerex.my.ui;

import android.view.View;

import app.ui.dialog.MessageDialog;

/**
 * Closes the real-name dialog of the profile screen.
 */
public final class UserInfoDismissListener implements View.OnClickListener {
    public final MessageDialog dialog;

    public UserInfoDismissListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Only dismisses; nothing else on the profile screen changes.
        dialog.dismiss();
    }
}
