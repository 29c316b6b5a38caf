// Stand-in for the Qiniu PLDroid RTC streaming SDK (com.qiniu.pili.droid.rtcstreaming): RTCAudioSource.
package com.qiniu.pili.droid.rtcstreaming;

public enum RTCAudioSource {
    MIC,
    SPEAKER,
    MIXING,
    LOCAL,
    MIXAUDIO
}
