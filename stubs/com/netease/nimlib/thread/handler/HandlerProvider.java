// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: HandlerProvider.
package com.netease.nimlib.thread.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class HandlerProvider {

    private HandlerProvider() {
    }

    /** A handler on the main thread of the context (the main looper without one). */
    public static Handler getHandler(Context context) {
        return new Handler(context != null ? context.getMainLooper() : Looper.getMainLooper());
    }
}
