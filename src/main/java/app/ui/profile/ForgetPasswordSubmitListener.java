package app.ui.profile;

import android.view.View;

import com.melvania.velrerex.login.activity.CCMForgetPasswordActivity;

/**
 * Closes the activity's dialog only; despite the name, nothing is submitted.
 */
public class ForgetPasswordSubmitListener implements View.OnClickListener {
    public final CCMForgetPasswordActivity activity;

    public ForgetPasswordSubmitListener(CCMForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.dialog.dismiss();
    }
}
