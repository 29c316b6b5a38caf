/*
 * Stateless helper with one static call. It never waits for the user's choice in settings, so the
 * caller has to ask again after the user comes back.
 */
package app.common.core.biz.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import app.ui.permission.PermissionCallback;

/**
 * The draw-over-other-apps permission the floating call window needs. When it is granted the
 * callback succeeds at once; otherwise the system settings page for it is opened and the callback
 * is told it failed, so the caller stays where it is.
 */
public class FloatWindowPermission {

    public static void request(PermissionCallback callback, Activity activity) {
        // Below Android M the permission is granted at install, so no check is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity)) {
            callback.onSuccess();
            return;
        }
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.onFailed();
    }
}
