/*
 * Builds G.722 settings at a fixed 16000 Hz with no bitrate of its own, turning a frame length in
 * milliseconds into a sample count.
 */
package com.netease.nrtc.voice.codec;

import com.netease.yunxin.base.trace.Trace;

public class G722Codec extends AudioCodec {

    private G722Codec(int sampleRate, int frameSizeMs) {
        codecType = 3;
        this.sampleRate = sampleRate;
        numFrames = 1;
        bitrate = 0;
        // Samples per frame are sampleRate * ms / 1000, so 60 ms gives 960.
        frameSize = (short) (sampleRate * frameSizeMs / 1000);
    }

    public static G722Codec create30ms() {
        Trace.i("CodecG722Inst", "create codec 30ms");
        return new G722Codec(16000, 30);
    }

    public static G722Codec create60ms() {
        Trace.i("CodecG722Inst", "create codec 60ms");
        return new G722Codec(16000, 60);
    }

    public static G722Codec createWithFrameSize(int frameSizeMs) {
        Trace.i("CodecG722Inst", "create codec with fixed size " + frameSizeMs + "ms");
        // Only multiples of 10 from 10 to 120 ms are kept. Other values, including zero or
        // negative ones, become 30 ms if they are at most 40 and 60 ms otherwise.
        if (frameSizeMs % 10 == 0 && frameSizeMs > 0 && frameSizeMs <= 120) {
            return new G722Codec(16000, frameSizeMs);
        } else {
            return frameSizeMs <= 40 ? create30ms() : create60ms();
        }
    }
}
