// Stand-in for the Qiniu PLDroid media streaming SDK (com.qiniu.pili.droid.streaming): process-wide init; keeps the application context.
package com.qiniu.pili.droid.streaming;

import android.content.Context;

public class StreamingEnv {
    private static Context appContext;

    public static void init(Context context) {
        if (context == null) throw new IllegalArgumentException("context is null");
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    static boolean isInitialized() { return appContext != null; }
}
