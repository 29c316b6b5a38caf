/*
 * Writes each message as one Android warning under the fixed tag "Resources", so all these lines
 * can be filtered together.
 */
package app.resources.log;

import android.util.Log;

/**
 * Log of the resource and file helpers: one warning line per failed copy or read.
 */
public final class Logger {
    private static final String TAG = "Resources";

    private Logger() {
    }

    public static void log(String msg) {
        Log.w(TAG, msg);
    }
}
