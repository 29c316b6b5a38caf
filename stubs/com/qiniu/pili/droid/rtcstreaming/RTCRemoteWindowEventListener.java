// Stand-in for the Qiniu PLDroid RTC streaming SDK (com.qiniu.pili.droid.rtcstreaming): RTCRemoteWindowEventListener.
package com.qiniu.pili.droid.rtcstreaming;

public interface RTCRemoteWindowEventListener {
    void onRemoteWindowAttached(RTCVideoWindow window, String remoteUserId);

    void onRemoteWindowDetached(RTCVideoWindow window, String remoteUserId);

    void onFirstRemoteFrameArrived(String remoteUserId);
}
