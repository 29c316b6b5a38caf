/*
 * Click listener that closes the update-password screen's messageDialog; the field must hold a
 * dialog when the click arrives.
 */
package app.ui.profile;

import android.view.View;

import com.melvania.velrerex.login.activity.CCMUpdatePasswordActivity;

public class UpdatePasswordDismissListener  implements View.OnClickListener {
    public final CCMUpdatePasswordActivity activity;

    public UpdatePasswordDismissListener(CCMUpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.messageDialog.dismiss();
    }
}
