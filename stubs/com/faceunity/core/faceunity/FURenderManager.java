// Stand-in for the FaceUnity beauty SDK (com.faceunity): licence registration and log levels. The licence check never passes here: registration always ends in
// OperateCallback.onFail.
package com.faceunity.core.faceunity;

import android.content.Context;

import com.faceunity.core.callback.OperateCallback;
import com.faceunity.core.utils.FULogger;

public final class FURenderManager {
    private static volatile FULogger.LogLevel kitLevel, coreLevel;

    private FURenderManager() { }

    /**
     * The stub only stores the level and never reads it, while the SDK applies it to the kit's
     * logging.
     */
    public static void setKitDebug(FULogger.LogLevel level) { kitLevel = level; }

    public static void setCoreDebug(FULogger.LogLevel level) { coreLevel = level; }

    public static void registerFURender(Context context, byte[] authpack, OperateCallback callback) {
        if (callback == null) return;
        if (context == null || authpack == null || authpack.length == 0) callback.onFail(10001, "auth data is missing");
        else callback.onFail(10002, "licence refused");
    }
}
