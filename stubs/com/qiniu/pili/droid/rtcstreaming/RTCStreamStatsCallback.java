// Stand-in for the Qiniu PLDroid RTC streaming SDK (com.qiniu.pili.droid.rtcstreaming): RTCStreamStatsCallback.
package com.qiniu.pili.droid.rtcstreaming;

public interface RTCStreamStatsCallback {
    void onStreamStatsChanged(String userId, int statsType, int value);
}
