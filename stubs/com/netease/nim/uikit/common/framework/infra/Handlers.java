// Stand-in for the NIM UI kit (com.netease.nim.uikit): one shared main-thread Handler for the UI.
package com.netease.nim.uikit.common.framework.infra;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class Handlers {
    private static Handler shared;

    private Handlers() { }

    public static synchronized Handler sharedHandler(Context context) {
        if (shared == null) shared = new Handler(Looper.getMainLooper());
        return shared;
    }
}
