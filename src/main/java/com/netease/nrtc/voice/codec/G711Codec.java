/*
 * Builds G.711 settings at a fixed 8000 Hz with no bitrate of its own, turning a frame length in
 * milliseconds into a sample count.
 */
package com.netease.nrtc.voice.codec;

import com.netease.yunxin.base.trace.Trace;

public class G711Codec extends AudioCodec {

    private G711Codec(int sampleRate, int frameSizeMs) {
        codecType = 2;
        this.sampleRate = sampleRate;
        numFrames = 1;
        bitrate = 0;
        // Samples per frame are sampleRate * ms / 1000, so 60 ms gives 480.
        frameSize = (short) (sampleRate * frameSizeMs / 1000);
    }

    public static G711Codec create30ms() {
        Trace.i("CodecG711Inst", "create codec 30ms");
        return new G711Codec(8000, 30);
    }

    public static G711Codec create60ms() {
        Trace.i("CodecG711Inst", "create codec 60ms");
        return new G711Codec(8000, 60);
    }

    public static G711Codec createWithFrameSize(int frameSizeMs) {
        Trace.i("CodecG711Inst", "create codec with fixed size " + frameSizeMs + "ms");
        // Only multiples of 10 from 10 to 120 ms are kept. Anything else, including zero or
        // negative values, becomes 30 ms if it is at most 40 and 60 ms otherwise, so 25 gives 30
        // and 45 gives 60.
        if (frameSizeMs % 10 == 0 && frameSizeMs > 0 && frameSizeMs <= 120) {
            return new G711Codec(8000, frameSizeMs);
        } else {
            return frameSizeMs <= 40 ? create30ms() : create60ms();
        }
    }
}
