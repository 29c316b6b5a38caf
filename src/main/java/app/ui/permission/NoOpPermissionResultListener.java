/*
 * PermissionResultListener that ignores every result, for callers that must supply a listener.
 */
package app.ui.permission;

import com.melvania.velrerex.base.ui.activity.BaseActivity;

public class NoOpPermissionResultListener implements PermissionResultListener {

    @Override
    public void onRequestPermissionsResult(BaseActivity activity, String[] permissions, int[] grantResults) {

    }
}
