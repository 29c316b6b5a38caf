// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.bqmmsdk): one shared background looper for the SDK's handlers.
package com.ixdetec.bqmmsdk.utils;

import android.os.HandlerThread;
import android.os.Looper;

public class LooperProvider {
    private static HandlerThread thread;

    public static synchronized Looper getLooper() {
        if (thread == null) {
            thread = new HandlerThread("bqmm-worker");
            thread.start();
        }
        return thread.getLooper();
    }
}
