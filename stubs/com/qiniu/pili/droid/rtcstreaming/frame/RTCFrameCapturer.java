// Stand-in for the Qiniu PLDroid RTC streaming SDK (com.qiniu.pili.droid.rtcstreaming): RTCFrameCapturer.
package com.qiniu.pili.droid.rtcstreaming.frame;

public class RTCFrameCapturer {
}
