/*
 * Receives the result of the phone-state permission request that LoginPermissionRunnable starts. A
 * grant and a denial run the same three steps: start the activity's login services, report the
 * device, then close the permission dialog. Login therefore goes on whatever the user chooses.
 */
package app.ui.profile;

import com.melvania.velrerex.login.activity.CCMLoginActivity;

import app.bridge.DeviceRestClient;
import app.core.async.PermissionDialog;
import app.ui.permission.PermissionCallback;

public class LoginPermissionResultCallback extends PermissionCallback {
    public final CCMLoginActivity activity;

    public LoginPermissionResultCallback(CCMLoginActivity activity) {
        this.activity = activity;
    }

    @Override // app.ui.permission.PermissionCallback
    public void onFailed() {
        CCMLoginActivity activity = this.activity;
        int defaultCode = CCMLoginActivity.defaultCode;
        // Login services start before the device report, in this method and in onSuccess alike.
        activity.initLoginServices();
        DeviceRestClient.reportDevice(true);
        PermissionDialog.dismissDialog();
    }

    @Override // app.ui.permission.PermissionCallback
    public void onSuccess() {
        CCMLoginActivity activity = this.activity;
        int defaultCode = CCMLoginActivity.defaultCode;
        activity.initLoginServices();
        DeviceRestClient.reportDevice(true);
        PermissionDialog.dismissDialog();
    }
}
