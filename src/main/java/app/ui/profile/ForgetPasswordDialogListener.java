/*
 * Click listener that closes CCMForgetPasswordActivity's current dialog through its dialog field,
 * leaving the activity itself open for another attempt.
 */
package app.ui.profile;

import android.view.View;

import com.melvania.velrerex.login.activity.CCMForgetPasswordActivity;

public class ForgetPasswordDialogListener implements View.OnClickListener {

    public final CCMForgetPasswordActivity activity;

    public ForgetPasswordDialogListener(CCMForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
