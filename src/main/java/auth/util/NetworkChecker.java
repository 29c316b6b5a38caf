/*
 * Maps the active network to a small code through ConnectivityManager.
 */
package auth.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device is online, as the one-key SDK needs: 0 offline, 1 mobile data, 2 Wi-Fi,
 * 3 any other connected network.
 */
public class NetworkChecker {

    public static int isNetworkConnected(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            // No active network and a network that is not yet connected both give 0.
            if (info == null || !info.isConnected()) {
                return 0;
            }
            // Example: an active Wi-Fi connection returns 2, while ethernet or any other type
            // returns 3.
            switch (info.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    return 1;
                case ConnectivityManager.TYPE_WIFI:
                    return 2;
                default:
                    return 3;
            }
        } catch (Exception e) {
            // Any exception, including the one a null context causes, is printed and reported as
            // 0.
            e.printStackTrace();
            return 0;
        }
    }
}
