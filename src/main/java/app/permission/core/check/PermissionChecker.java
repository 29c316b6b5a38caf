/*
 * Stateless; hasPermissions asks ContextCompat.checkSelfPermission about each given name in turn.
 */
package app.permission.core.check;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Tells whether runtime permissions are granted. Before Android 6 permissions are granted at
 * install time, so every check passes there.
 */
public class PermissionChecker {

    /** True only when every given permission is granted. */
    public boolean hasPermissions(Context context, String... permissions) {
        // Build.VERSION_CODES.M is API level 23, the first level with runtime permission checks.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // Stops at the first permission that is not granted. An empty list passes, because the
        // loop never runs.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
