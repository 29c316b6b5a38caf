/*
 * Builds iLBC settings at 8000 Hz with only two frame lengths: 30 ms (240 samples) or 60 ms (480
 * samples). AudioCodec also uses the 60 ms form as its fallback codec.
 */
package com.netease.nrtc.voice.codec;

import com.netease.yunxin.base.trace.Trace;

public class IlbcCodec extends AudioCodec {

    private IlbcCodec(int sampleRate, int frameSizeMs) {
        codecType = 5;
        this.sampleRate = sampleRate;
        numFrames = 1;
        bitrate = 0;
        frameSize = (short) (sampleRate * frameSizeMs / 1000);
    }

    public static IlbcCodec create30ms() {
        Trace.i("CodecILBCInst", "create codec 30ms");
        return new IlbcCodec(8000, 30);
    }

    public static IlbcCodec create60ms() {
        Trace.i("CodecILBCInst", "create codec 60ms");
        return new IlbcCodec(8000, 60);
    }

    public static IlbcCodec createWithFrameSize(int frameSizeMs) {
        // Any request of 40 ms or less, such as 20, becomes 30 ms; anything longer, such as 50,
        // becomes 60 ms.
        return frameSizeMs <= 40 ? create30ms() : create60ms();
    }
}
