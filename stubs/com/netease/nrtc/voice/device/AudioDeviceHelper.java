// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): AudioDeviceHelper.
package com.netease.nrtc.voice.device;

import android.media.AudioDeviceInfo;
import android.media.MicrophoneInfo;
import android.os.Build;
import android.util.Log;

/** Text descriptions of audio devices for the logs. */
public class AudioDeviceHelper {

    /** Logs the platform and audio-related build facts under the tag. */
    public static void logDeviceState(String tag) {
        Log.i(tag, "device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")");
    }

    public static String describeDevice(AudioDeviceInfo device) {
        if (device == null) {
            return "null";
        }
        return "AudioDevice{id=" + device.getId() + ", type=" + device.getType() + ", name="
                + device.getProductName() + ", source=" + device.isSource() + "}";
    }

    public static String describeMicrophone(MicrophoneInfo info) {
        if (info == null) {
            return "null";
        }
        return "Microphone{id=" + info.getId() + ", type=" + info.getType() + ", description="
                + info.getDescription() + ", location=" + info.getLocation() + "}";
    }
}
