/*
 * Static gates for the one-key login SDK. canProceed combines a null check, the network-state
 * permission via checkPermission and, for mode 2, a connectivity check.
 */
package onekey.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Checks the one-key login SDK makes before it starts: whether it may proceed in a mode, and
 * whether a permission is granted.
 */
public class SdkUtils {

    /**
     * Mode 1 is the SDK's pre-initialisation, mode 2 the phone-number lookup. Both need a context
     * and the network-state permission; the lookup also needs an active network.
     */
    public static boolean canProceed(int mode, Context context) {
        if (context == null || !checkPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            return false;
        }
        // Any mode but 2, not just 1, passes once the permission is held.
        if (mode != 2) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service or no active network gives false, as does a network that is not
        // yet connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether this app holds the permission. */
    public static boolean checkPermission(Context context, String permission) {
        // Expects a non-null context; canProceed checks for null before calling it.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
