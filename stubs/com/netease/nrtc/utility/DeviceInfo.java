// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): DeviceInfo.
package com.netease.nrtc.utility;

import android.os.Build;

import java.io.File;

/** Device facts for crash headers. */
public class DeviceInfo {

    /** The battery state is read from a sticky broadcast, which needs a context; none is held here. */
    public static String getBatteryInfo() {
        return "unknown";
    }

    /** Whether an su binary is on one of the usual paths, or the build is signed with test keys. */
    public static boolean isRooted() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};
        for (String p : paths) {
            if (new File(p).exists()) {
                return true;
            }
        }
        return false;
    }
}
