// Stand-in for the Qiniu PLDroid RTC streaming SDK (com.qiniu.pili.droid.rtcstreaming): RTCFrameMixedCallback.
package com.qiniu.pili.droid.rtcstreaming;

public interface RTCFrameMixedCallback {
    void onVideoFrameMixed(byte[] data, int width, int height, int format, long timestampNs);

    void onAudioFrameMixed(byte[] pcm, long timestampNs);
}
