// Stand-in for the NIM UI kit (com.netease.nim.uikit): builds the IM client options; SDK data goes under the app's own files.
package com.netease.nim.uikit;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;

public final class NimSDKOptionConfig {
    private NimSDKOptionConfig() { }

    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();
        options.sdkStorageRootPath = getAppCacheDir(context) + "/nim";
        return options;
    }

    /** The app's external files dir when mounted, else its internal files dir. */
    public static String getAppCacheDir(Context context) {
        java.io.File dir = context.getExternalFilesDir(null);
        if (dir == null) dir = context.getFilesDir();
        return dir.getAbsolutePath();
    }
}
