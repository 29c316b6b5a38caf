// Stand-in for the Qiniu PLDroid media streaming SDK (com.qiniu.pili.droid.streaming): periodic stream statistics.
package com.qiniu.pili.droid.streaming;

public interface StreamStatusCallback {
    void notifyStreamStatusChanged(StreamingProfile.StreamStatus status);
}
