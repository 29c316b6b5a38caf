/*
 * OK-button listener that only dismisses CCMUpdatePasswordActivity's messageDialog, leaving the
 * activity itself running.
 */
package app.ui.profile;

import android.view.View;

import com.melvania.velrerex.login.activity.CCMUpdatePasswordActivity;

public class UpdatePasswordOkListener implements View.OnClickListener {
    public final CCMUpdatePasswordActivity activity;

    public UpdatePasswordOkListener(CCMUpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.messageDialog.dismiss();
    }
}
