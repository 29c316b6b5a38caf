/*
 * Handles the agree button of a LoginAgreementDialog. It first tells AppInitializer that the user
 * agreed, then stores true under "agree_agreement" in the activity's agreement preferences file.
 * Next it either starts the login services directly or shows a permission dialog, depending on the
 * Android version. The dialog is dismissed only after all of these steps have run.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import com.melvania.velrerex.login.activity.CCMLoginActivity;

import java.util.Objects;

import app.core.async.PermissionDialog;
import app.res.ids.AppInitializer;
import app.support.PrefsStore;
import app.ui.profile.LoginPermissionCallback;
import app.ui.profile.LoginPermissionRunnable;

public final class AgreeClickListener implements View.OnClickListener {
    public final LoginAgreementDialog dialog;

    @Override
    public final void onClick(View view) {
        LoginAgreementDialog agreementDialog = this.dialog;
        // The dialog's callback must be a LoginPermissionCallback; any other type throws
        // ClassCastException before anything is initialized or saved.
        LoginPermissionCallback callback = (LoginPermissionCallback) agreementDialog.callback;
        Objects.requireNonNull(callback);
        // AppInitializer is notified before the preference is written and before any login service
        // or permission dialog starts.
        AppInitializer.INSTANCE.onUserAgreed(callback.activity);
        CCMLoginActivity activity = callback.activity;
        String name = activity.agreementPrefsName;
        Boolean agreeTrue = Boolean.TRUE;
        if (agreeTrue != null) {
            // The file name comes from the activity's agreementPrefsName, so this is the same file
            // and key that DisagreeClickListener writes to.
            SharedPreferences app_settings = callback.activity.getSharedPreferences(name, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = app_settings.edit();
            String key = "agree_agreement";
            if ((Object) agreeTrue instanceof String) {
                String stringValue = (String) (Object) agreeTrue;
                edit.putString(key, stringValue);
            } else {
                Integer num = (Object) agreeTrue instanceof Integer ? (Integer) (Object) agreeTrue : null;
                if (num != null) {
                    int intValue = num.intValue();
                    edit.putInt(key, intValue);
                } else {
                    String booleanKey = "agree_agreement";
                    edit.putBoolean(booleanKey, true);
                }
            }
            PrefsStore.EditorCompat.apply(edit);
        }
        int version = Build.VERSION.SDK_INT;
        CCMLoginActivity loginActivity = callback.activity;
        // Below API 23 (M) login services start at once; from M on, a permission dialog is shown
        // instead, with a LoginPermissionRunnable wrapping the same callback.
        if (version < Build.VERSION_CODES.M) {
            loginActivity.initLoginServices();
        } else {
            LoginPermissionRunnable runnable = new LoginPermissionRunnable(callback);
            PermissionDialog.showPermissionDialog(loginActivity, runnable);
        }
        this.dialog.dismiss();
    }

    public AgreeClickListener(LoginAgreementDialog loginAgreementDialog) {
        this.dialog = loginAgreementDialog;
    }
}
