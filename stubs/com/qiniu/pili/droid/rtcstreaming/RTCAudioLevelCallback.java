// Stand-in for the Qiniu PLDroid RTC streaming SDK (com.qiniu.pili.droid.rtcstreaming): RTCAudioLevelCallback.
package com.qiniu.pili.droid.rtcstreaming;

public interface RTCAudioLevelCallback {
    void onAudioLevelChanged(String userId, int level);
}
