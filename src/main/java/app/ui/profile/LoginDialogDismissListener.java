/*
 * A click handler that dismisses the dialog of the activity held by its ForgetPasswordCallback
 * owner, read at click time.
 */
package app.ui.profile;

import android.view.View;

public final class LoginDialogDismissListener implements View.OnClickListener {

    public final ForgetPasswordCallback owner;

    @Override
    public final void onClick(View view) {
	this.owner.activity.dialog.dismiss();
    }

    public LoginDialogDismissListener(ForgetPasswordCallback owner) {
	this.owner = owner;
    }

}
