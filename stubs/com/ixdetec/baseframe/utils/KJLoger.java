// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.baseframe): debug logging to logcat.
package com.ixdetec.baseframe.utils;

import android.util.Log;

public class KJLoger {
    public static void debug(String msg) {
        Log.d("BQMM", String.valueOf(msg));
    }
}
