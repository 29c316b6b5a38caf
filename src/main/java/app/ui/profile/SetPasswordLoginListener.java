/*
 * Click handler that sends the user from the set-password screen back to login. It closes the
 * dialog, logs out, opens CCMLoginActivity with a slide-in animation and finishes the current
 * activity.
 */
package app.ui.profile;

import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.R;
import com.melvania.velrerex.login.activity.CCMLoginActivity;
import com.melvania.velrerex.login.activity.CCMSetPasswordActivity;

import app.login.LoginManager;

public final class SetPasswordLoginListener implements View.OnClickListener {
    public final CCMSetPasswordActivity activity;

    public SetPasswordLoginListener(CCMSetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CCMSetPasswordActivity activity = this.activity;
        // Closing the dialog before finish() keeps it from outliving the activity's window.
        activity.dialog.dismiss();
        LoginManager.getInstance().logout();
        activity.startActivity(new Intent(activity, CCMLoginActivity.class));
        // This call must follow startActivity to apply to this transition.
        activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.alpha_out);
        activity.finish();
    }
}
