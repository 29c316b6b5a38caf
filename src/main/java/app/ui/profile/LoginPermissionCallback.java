package app.ui.profile;

import com.melvania.velrerex.login.activity.CCMLoginActivity;

import app.ui.dialog.DialogMarker2;

/**
 * Holds the login activity for LoginPermissionRunnable; it defines no behaviour of its own.
 */
public class LoginPermissionCallback implements DialogMarker2 {
    public final CCMLoginActivity activity;

    public LoginPermissionCallback(CCMLoginActivity activity) {
        this.activity = activity;
    }
}
