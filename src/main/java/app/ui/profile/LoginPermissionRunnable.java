/*
 * Requests READ_PHONE_STATE for the login activity held by a LoginPermissionCallback and passes
 * the result to a LoginPermissionResultCallback. Below API level M it skips the request and calls
 * onSuccess directly, because runtime permissions only exist from M on.
 */
package app.ui.profile;

import android.os.Build;

import com.melvania.velrerex.login.activity.CCMLoginActivity;

import java.util.Objects;

import app.ui.permission.PermissionHelper;

public class LoginPermissionRunnable implements Runnable {
    public final LoginPermissionCallback callback;

    public LoginPermissionRunnable(LoginPermissionCallback loginPermissionCallback) {
        this.callback = loginPermissionCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        CCMLoginActivity activity = this.callback.activity;
        int defaultCode = CCMLoginActivity.defaultCode;
        // Fails fast if the callback holds no activity, before any permission work starts.
        Objects.requireNonNull(activity);
        // Debug system property; its value does not change the flow below
        String str = "-1";
        // Reads the property through reflection on the hidden SystemProperties class; any failure
        // keeps the default "-1".
        try {
            str = (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class).invoke(null, "debug.example.permi", "-1");
        } catch (Exception ignored) {
        }
        str.equals("1");
        LoginPermissionResultCallback listener = new LoginPermissionResultCallback(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The outcome arrives later through the listener's onSuccess or onFailed.
            PermissionHelper.request(listener, "android.permission.READ_PHONE_STATE");
        } else {
            listener.onSuccess();
        }
    }
}
