// Stand-in for the Qiniu PLDroid RTC streaming SDK (com.qiniu.pili.droid.rtcstreaming): RTCConferenceOptions.
package com.qiniu.pili.droid.rtcstreaming;

public class RTCConferenceOptions {
}
