/*
 * Holds one CCMForgetPasswordActivity and reads its dialog field only when clicked, so it closes
 * whatever dialog the activity holds at that moment.
 */
package app.ui.profile;

import android.view.View;

import com.melvania.velrerex.login.activity.CCMForgetPasswordActivity;

/**
 * Closes the activity's dialog only; nothing is submitted.
 */
public class ForgetPasswordConfirmLengthDismissListener implements View.OnClickListener {
    public final CCMForgetPasswordActivity activity;

    public ForgetPasswordConfirmLengthDismissListener(CCMForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // This throws if the dialog field is null.
        this.activity.dialog.dismiss();
    }
}
