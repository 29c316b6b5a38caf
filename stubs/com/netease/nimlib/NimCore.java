// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: NimCore.
package com.netease.nimlib;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;

/** The app context and options the SDK was initialised with. */
public final class NimCore {

    private static volatile Context context;
    private static volatile SDKOptions options = new SDKOptions();

    private NimCore() {
    }

    public static void init(Context ctx, SDKOptions sdkOptions) {
        context = ctx == null ? null : (ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx);
        if (sdkOptions != null) {
            options = sdkOptions;
        }
    }

    public static Context getContext() {
        return context;
    }

    public static SDKOptions getOptions() {
        return options;
    }
}
