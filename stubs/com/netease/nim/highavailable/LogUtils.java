// Stand-in for the NIM high-availability module (com.netease.nim.highavailable): LogUtils.
package com.netease.nim.highavailable;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
