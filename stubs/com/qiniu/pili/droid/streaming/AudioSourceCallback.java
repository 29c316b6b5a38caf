// Stand-in for the Qiniu PLDroid media streaming SDK (com.qiniu.pili.droid.streaming): microphone PCM callback.
package com.qiniu.pili.droid.streaming;

import java.nio.ByteBuffer;

public interface AudioSourceCallback {
    void onAudioSourceAvailable(ByteBuffer buffer, int size, long timestamp, boolean eof);
}
