// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: Logger.
package com.netease.nimlib.logging.util.console;

import android.util.Log;

/** The SDK's console log (Logcat). */
public final class Logger {

    private Logger() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
