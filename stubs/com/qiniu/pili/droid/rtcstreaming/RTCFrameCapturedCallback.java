// Stand-in for the Qiniu PLDroid RTC streaming SDK (com.qiniu.pili.droid.rtcstreaming): RTCFrameCapturedCallback.
package com.qiniu.pili.droid.rtcstreaming;

public interface RTCFrameCapturedCallback {
}
