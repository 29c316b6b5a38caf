// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.basic.util): TXCCommonUtil, the SDK-wide application
// context and the SDK's identity (this stand-in's own id and version).
package com.tencent.liteav.basic.util;

import android.content.Context;

public class TXCCommonUtil {
    private static volatile Context appContext;

    public static void setAppContext(Context context) { appContext = context == null ? null : context.getApplicationContext(); }

    public static int getSDKID() { return 0; }

    public static String getSDKVersionStr() { return "0.0.0-standin"; }
}
