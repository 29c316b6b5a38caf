/*
 * Tied to one CCMSetPasswordActivity. The dialog field is read on each click, so the click closes
 * the dialog shown at that time.
 */
package app.ui.profile;

import android.view.View;

import com.melvania.velrerex.login.activity.CCMSetPasswordActivity;

/**
 * Closes the activity's dialog when clicked; no other state changes follow.
 */
public final class SetPasswordCodeEmptyDismissListener implements View.OnClickListener {
    public final CCMSetPasswordActivity activity;

    public SetPasswordCodeEmptyDismissListener(CCMSetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The clicked view is not used; a null dialog makes this throw.
        this.activity.dialog.dismiss();
    }
}
