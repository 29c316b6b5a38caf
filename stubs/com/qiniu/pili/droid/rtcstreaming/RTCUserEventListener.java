// Stand-in for the Qiniu PLDroid RTC streaming SDK (com.qiniu.pili.droid.rtcstreaming): RTCUserEventListener.
package com.qiniu.pili.droid.rtcstreaming;

public interface RTCUserEventListener {
    void onUserJoinConference(String remoteUserId);

    void onUserLeaveConference(String remoteUserId);
}
