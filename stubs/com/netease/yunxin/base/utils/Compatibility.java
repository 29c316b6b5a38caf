// Stand-in for the NetEase Yunxin base library (com.netease.yunxin.base): Compatibility.
package com.netease.yunxin.base.utils;

import android.os.Build;

/** Platform level checks. */
public final class Compatibility {

    private Compatibility() {
    }

    public static boolean runningOnJellyBeanOrHigher() {
        return Build.VERSION.SDK_INT >= 16;
    }

    public static boolean runningOnMarshmallowOrHigher() {
        return Build.VERSION.SDK_INT >= 23;
    }

    public static boolean runningOnNougatOrHigher() {
        return Build.VERSION.SDK_INT >= 24;
    }

    public static boolean runningOnPieOrHigher() {
        return Build.VERSION.SDK_INT >= 28;
    }
}
