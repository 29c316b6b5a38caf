/*
 * Click listener that dismisses the MessageDialog currently held in CCMForgetPasswordActivity's
 * dialog field; that field must be set before a click arrives.
 */
package app.ui.profile;

import android.view.View;

import com.melvania.velrerex.login.activity.CCMForgetPasswordActivity;

public class ForgetPasswordCloseListener implements View.OnClickListener {

    public final CCMForgetPasswordActivity activity;

    public ForgetPasswordCloseListener(CCMForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
