/*
 * Holds the login activity for the agreement flow; LoginPermissionRunnable takes the activity from
 * it to request permission.
 */
package app.ui.profile;

import com.melvania.velrerex.login.activity.CCMLoginActivity;

import app.ui.dialog.LoginAgreementCallback;

public class LoginPermissionCallback implements LoginAgreementCallback {
    public final CCMLoginActivity activity;

    public LoginPermissionCallback(CCMLoginActivity activity) {
        this.activity = activity;
    }
}
