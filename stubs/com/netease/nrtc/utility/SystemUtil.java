// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): SystemUtil.
package com.netease.nrtc.utility;

import android.os.Build;

public class SystemUtil {

    /** "Android <release> (API <level>)". */
    public static String getSystemInfo() {
        return "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }
}
