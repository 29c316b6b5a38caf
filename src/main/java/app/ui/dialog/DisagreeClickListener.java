/*
 * Handles the disagree button of a LoginAgreementDialog. It stores false under "agree_agreement"
 * in the activity's agreement preferences file, the same file and key AgreeClickListener writes.
 * It then dismisses the dialog without starting login services or a permission dialog.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.melvania.velrerex.login.activity.CCMLoginActivity;

import app.support.PrefsStore;
import app.ui.profile.LoginPermissionCallback;

public final class DisagreeClickListener implements View.OnClickListener {
    public final LoginAgreementDialog dialog;

    @Override
    public final void onClick(View view) {
        LoginAgreementDialog agreementDialog = this.dialog;
        // The dialog's callback must be a LoginPermissionCallback; any other type throws
        // ClassCastException before anything is saved.
        CCMLoginActivity activity = ((LoginPermissionCallback) agreementDialog.callback).activity;
        String name = activity.agreementPrefsName;
        Boolean agreeFalse = Boolean.FALSE;
        if (agreeFalse != null) {
            SharedPreferences app_settings = activity.getSharedPreferences(name, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = app_settings.edit();
            String key = "agree_agreement";
            if ((Object) agreeFalse instanceof String) {
                String stringValue = (String) (Object) agreeFalse;
                edit.putString(key, stringValue);
            } else {
                Integer num = (Object) agreeFalse instanceof Integer ? (Integer) (Object) agreeFalse : null;
                if (num != null) {
                    int intValue = num.intValue();
                    edit.putInt(key, intValue);
                } else {
                    String booleanKey = "agree_agreement";
                    edit.putBoolean(booleanKey, false);
                }
            }
            // The edit is applied through PrefsStore.EditorCompat before the dialog is dismissed.
            PrefsStore.EditorCompat.apply(edit);
        }
        this.dialog.dismiss();
    }

    public DisagreeClickListener(LoginAgreementDialog loginAgreementDialog) {
        this.dialog = loginAgreementDialog;
    }
}
