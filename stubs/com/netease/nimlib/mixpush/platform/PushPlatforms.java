// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: PushPlatforms.
package com.netease.nimlib.mixpush.platform;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.mixpush.TokenCallback;

/**
 * Registers the device with a vendor push platform. No vendor push service is in this build, so
 * every registration ends with no token.
 */
public final class PushPlatforms {

    private PushPlatforms() {
    }

    public static void registerAuto(Context context, TokenCallback callback) {
        register(context, 0, callback);
    }

    public static void register(Context context, int pushType, TokenCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onToken(null));
    }
}
