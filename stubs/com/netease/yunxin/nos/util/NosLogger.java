// Stand-in for the NetEase Yunxin NOS upload SDK (com.netease.yunxin.nos): NosLogger.
package com.netease.yunxin.nos.util;

import android.util.Log;

public final class NosLogger {

    private NosLogger() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg, Throwable t) {
        Log.i(tag, String.valueOf(msg), t);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
