// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: DebugLog.
package com.netease.nimlib.logging.core.debug;

import android.util.Log;

/** The SDK's debug log (Logcat). */
public final class DebugLog {

    private DebugLog() {
    }

    public static void info(String msg) {
        Log.i("NIM_Debug", String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
