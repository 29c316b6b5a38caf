// Stand-in for the Qiniu PLDroid RTC streaming SDK (com.qiniu.pili.droid.rtcstreaming): RTCConferenceStateChangedListener.
package com.qiniu.pili.droid.rtcstreaming;

public interface RTCConferenceStateChangedListener {
    void onConferenceStateChanged(RTCConferenceState state, int extra);
}
