/*
 * Static reads and writes on the private SharedPreferences file onekey_auth_sdk. Each call opens
 * the file by name, and every write goes through apply.
 */
package auth.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The one-key SDK's own preference file: timeouts, the stored SDK version and pre-init state.
 */
public class PrefsHelper {
    private static final String PREFS_NAME = "onekey_auth_sdk";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        // A key that was never written returns defValue, so getInt(ctx, key, 5) gives 5.
        return prefs(context).getInt(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
