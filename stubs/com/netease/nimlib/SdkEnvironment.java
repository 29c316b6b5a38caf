// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: SdkEnvironment.
package com.netease.nimlib;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;

/** What the SDK runs with: the app context, its options, app key, name and the account. */
public final class SdkEnvironment {

    private SdkEnvironment() {
    }

    public static Context getContext() {
        return NimCore.getContext();
    }

    public static SDKOptions getOptions() {
        return NimCore.getOptions();
    }

    public static String getAppKey() {
        return getOptions().appKey;
    }

    public static String getAccount() {
        return NIMClient.getCurrentAccount();
    }

    public static String getPackageName() {
        Context c = getContext();
        return c == null ? "" : c.getPackageName();
    }

    public static String getAppName() {
        Context c = getContext();
        if (c == null) {
            return "";
        }
        ApplicationInfo info = c.getApplicationInfo();
        CharSequence label = info == null ? null : c.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }
}
