/*
 * Holds only the CCMSetPasswordActivity. Each click reads the activity's current dialog field, so
 * it closes whichever dialog is stored there at that moment.
 */
package app.ui.profile;

import android.view.View;

import com.melvania.velrerex.login.activity.CCMSetPasswordActivity;

/**
 * Dismisses the activity's dialog on click. The activity must have created the dialog first.
 */
public final class SetPasswordMismatchDismissListener implements
	View.OnClickListener {

    public final CCMSetPasswordActivity activity;

    @Override
    public final void onClick(View view) {

	// Throws NullPointerException if the dialog was never created.
	this.activity.dialog.dismiss();
    }

    public SetPasswordMismatchDismissListener(CCMSetPasswordActivity activity) {

	// No dialog reference is captured here; only the activity is kept.
	this.activity = activity;
    }
}
