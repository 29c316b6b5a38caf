/*
 * Kept with one CCMUpdatePasswordActivity. messageDialog is read on each click rather than stored
 * here, so a replaced dialog is the one closed.
 */
package app.ui.profile;

import android.view.View;

import com.melvania.velrerex.login.activity.CCMUpdatePasswordActivity;

/**
 * Closes the activity's messageDialog when clicked; no other state changes.
 */
public class NewPasswordRepeatEmptyDismissListener implements View.OnClickListener {
    public final CCMUpdatePasswordActivity activity;

    public NewPasswordRepeatEmptyDismissListener(CCMUpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The clicked view plays no part; a null messageDialog makes this throw.
        this.activity.messageDialog.dismiss();
    }
}
