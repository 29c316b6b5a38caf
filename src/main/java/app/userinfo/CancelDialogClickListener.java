/*
 * Dismisses the message dialog it was built with when its button is clicked and touches nothing
 * else. ViewVideoClickListener attaches it as the cancel button of its confirm dialog.
 */
package app.userinfo;

import android.view.View;

import app.ui.dialog.MessageDialog;

// synthetic class
public final class CancelDialogClickListener implements View.OnClickListener {
    public final MessageDialog dialog;

    @Override
    public final void onClick(View v) {
        int i = NewThemeUserInfoFragment.initialIndex;
        dialog.dismiss();
    }

    public CancelDialogClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }
}
