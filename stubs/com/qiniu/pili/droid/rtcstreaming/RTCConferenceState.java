// Stand-in for the Qiniu PLDroid RTC streaming SDK (com.qiniu.pili.droid.rtcstreaming): RTCConferenceState.
package com.qiniu.pili.droid.rtcstreaming;

public enum RTCConferenceState {
    ;
}
