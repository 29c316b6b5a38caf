/*
 * Positive-button listener for the reset-success dialog. It dismisses activity.dialog before
 * finishing CCMForgetPasswordActivity, so the dialog is not left attached to a closing window.
 */
package app.ui.profile;

import android.view.View;

import com.melvania.velrerex.login.activity.CCMForgetPasswordActivity;

public class ForgetPasswordFinishListener implements View.OnClickListener {

    public final CCMForgetPasswordActivity activity;

    public ForgetPasswordFinishListener(CCMForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.finish();
    }
}
