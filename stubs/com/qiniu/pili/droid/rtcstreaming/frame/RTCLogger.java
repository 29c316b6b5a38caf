// Stand-in for the Qiniu PLDroid RTC streaming SDK (com.qiniu.pili.droid.rtcstreaming): RTCLogger.
package com.qiniu.pili.droid.rtcstreaming.frame;

public enum RTCLogger {
    ;
}
