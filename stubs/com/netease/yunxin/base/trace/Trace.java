// Stand-in for the NetEase Yunxin base library (com.netease.yunxin.base): Trace.
package com.netease.yunxin.base.trace;

import android.util.Log;

/** SDK trace log, written to Logcat; the id variant prefixes the message with the session id. */
public final class Trace {

    private Trace() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, long id, String msg) {
        Log.d(tag, "[" + id + "] " + msg);
    }

    public static void i(String tag, long id, String msg) {
        Log.i(tag, "[" + id + "] " + msg);
    }

    public static void w(String tag, long id, String msg) {
        Log.w(tag, "[" + id + "] " + msg);
    }

    public static void e(String tag, long id, String msg) {
        Log.e(tag, "[" + id + "] " + msg);
    }
}
