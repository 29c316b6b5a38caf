// Stand-in for the YouMe voice/video engine (com.youme.voiceengine): loads the native library and binds the engine to the application. There is no native library here;
// the name is only kept.
package com.youme.voiceengine.mgr;

import android.content.Context;

public final class YouMeManager {
    private static String soName;
    private static Context appContext;

    private YouMeManager() { }

    public static void setSOName(String name) { soName = name; }

    public static synchronized boolean Init(Context context) {
        if (context == null) return false;
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return true;
    }

    public static synchronized void Uninit() { appContext = null; }
}
