/*
 * Provides a static front end for the device-ID SDK. Loading the class records its version in
 * SdkVersion. init forwards the context and params to the shared AidManager with mode 1, and
 * getUUID turns AidManager's request code into a short status text.
 */
package com.sdk.engine;

import android.content.Context;

import com.sdk.engine.aid3.AidManager;
import com.sdk.engine.core.SdkVersion;

public final class AIDEngine {
    static {
        SdkVersion.setVersion(getSdkVersion());
    }

    // Prevent instantiation
    private AIDEngine() {

    }

    public static String getSdkVersion() {
        return "1.2.0";
    }

    public static String getUUID() {
        // Code mapping: 0 gives "ok", -1 "need initialize" and 1 "in progress". Any other code,
        // such as -2, gives "error".
        int code = AidManager.getInstance().requestAid(null, 1);
        switch (code) {
            case AIDResult.INT_OK:
                return "ok";
            case AIDResult.INT_ERROR_NEED_INITIALIZE:
                return "need initialize";
            case AIDResult.RUNNING:
                return "get uuid is in progress";
            default:
                return "error";
        }
    }

    public static int init(Context context, AIDParams params) {
        return AidManager.getInstance().init(context, params, 1);
    }
}
