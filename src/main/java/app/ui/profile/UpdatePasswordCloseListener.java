/*
 * Click listener that dismisses CCMUpdatePasswordActivity's messageDialog, which must already have
 * been created before a click arrives.
 */
package app.ui.profile;

import android.view.View;

import com.melvania.velrerex.login.activity.CCMUpdatePasswordActivity;

public class UpdatePasswordCloseListener  implements View.OnClickListener {

    public final CCMUpdatePasswordActivity activity;

    public UpdatePasswordCloseListener(CCMUpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.messageDialog.dismiss();
    }
}
