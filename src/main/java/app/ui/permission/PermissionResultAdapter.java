/*
 * Turns an activity's raw permission results into PermissionCallbacks calls: success when nothing
 * was denied, otherwise checkRationaleOrFail with the denied names.
 */
package app.ui.permission;

import com.melvania.velrerex.base.ui.activity.BaseActivity;

import java.util.ArrayList;

import app.coroutine.context.CommonParams;

public final class PermissionResultAdapter implements PermissionResultListener {
    public final PermissionCallbacks callback;

    public PermissionResultAdapter(PermissionCallbacks callback) {
        this.callback = callback;
    }

    @Override
    public final void onRequestPermissionsResult(BaseActivity activity, String[] permissions, int[] grantResults) {
        ArrayList failedList = new ArrayList();

        int i = 0;
        // Index i walks grantResults, and permissions[i] is read at the same index. Example:
        // [CAMERA, RECORD_AUDIO] with results [0, -1] gives failedList [RECORD_AUDIO]. An empty
        // grantResults leaves failedList empty and reports onSuccess.
        do {

            int resultCount = grantResults.length;
            if (i >= resultCount) {
                CommonParams.join(failedList, ", ");
                if (failedList.isEmpty()) {
                    if (callback != null) {
                        callback.onSuccess();
                        callback.onCompleted();
                    }
                } else {
                    PermissionHelper.checkRationaleOrFail(activity, callback, failedList);
                }

                return;
            }

            // 0 is PackageManager.PERMISSION_GRANTED; any other value counts as denied.
            if (grantResults[i] != 0) {
                String permission = permissions[i];
                failedList.add(permission);
            }

            ++i;
        } while (true);
    }
}
