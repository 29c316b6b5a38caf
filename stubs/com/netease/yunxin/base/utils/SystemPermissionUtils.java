// Stand-in for the NetEase Yunxin base library (com.netease.yunxin.base): SystemPermissionUtils.
package com.netease.yunxin.base.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public final class SystemPermissionUtils {

    private SystemPermissionUtils() {
    }

    /** Whether the app holds the record-audio permission. */
    public static boolean checkAudioPermission(Context context) {
        return context != null && context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }
}
