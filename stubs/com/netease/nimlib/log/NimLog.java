// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: NimLog.
package com.netease.nimlib.log;

import android.util.Log;

/** The SDK's log, written to Logcat by subject. */
public final class NimLog {

    private NimLog() {
    }

    public static void mixPush(String msg) {
        Log.w("NIM_MixPush", String.valueOf(msg));
    }

    public static void mixPushInfo(String msg) {
        Log.i("NIM_MixPush", String.valueOf(msg));
    }
}
