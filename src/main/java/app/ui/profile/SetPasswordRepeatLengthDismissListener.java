/*
 * Bound to one CCMSetPasswordActivity. The click closes the dialog the activity holds when the
 * click arrives, not one fixed at construction.
 */
package app.ui.profile;

import android.view.View;

import com.melvania.velrerex.login.activity.CCMSetPasswordActivity;

/**
 * Dismisses the activity's dialog on click. The activity must have created the dialog first.
 */
public final class SetPasswordRepeatLengthDismissListener implements
	View.OnClickListener {

    public final CCMSetPasswordActivity activity;

    @Override
    public final void onClick(View view) {

	// The view argument is ignored.
	this.activity.dialog.dismiss();
    }

    public SetPasswordRepeatLengthDismissListener(CCMSetPasswordActivity activity) {

	this.activity = activity;
    }
}
