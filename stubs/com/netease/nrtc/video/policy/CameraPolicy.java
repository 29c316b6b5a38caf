// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): CameraPolicy.
package com.netease.nrtc.video.policy;

import android.os.Build;

/** Which camera API to use for a capture format. */
public class CameraPolicy {

    /**
     * Camera2 from Android 7 on, for captures above 640x480 or above 30 fps; Camera1 otherwise.
     */
    public static boolean useCamera2(int width, int height, int fps) {
        if (Build.VERSION.SDK_INT < 24) {
            return false;
        }
        return width * height > 640 * 480 || fps > 30;
    }
}
