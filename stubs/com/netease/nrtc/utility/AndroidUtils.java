// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): AndroidUtils.
package com.netease.nrtc.utility;

import android.os.Build;

public class AndroidUtils {

    /** 1 for an emulator, 0 for a real device. */
    public static int getDeviceType() {
        String fp = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        boolean emulator = fp.startsWith("generic") || fp.contains("emulator") || model.contains("Emulator")
                || model.contains("Android SDK built for");
        return emulator ? 1 : 0;
    }
}
