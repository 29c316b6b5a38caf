/*
 * Builds Opus settings whose sample rate, channel count and default bitrate follow two flags.
 * fullBand selects 48000 Hz instead of 16000 Hz, and music selects stereo instead of mono. Frame
 * lengths are always 20, 40 or 60 ms, and maxSampleRate is pinned to the chosen rate.
 */
package com.netease.nrtc.voice.codec;

import com.netease.yunxin.base.trace.Trace;

public class OpusCodec extends AudioCodec {

    private OpusCodec(int sampleRate, int channels, int frameSizeMs) {
        codecType = 4;
        this.sampleRate = sampleRate;
        numFrames = 1;
        // Rates above 16000 Hz get 64000 bit/s and 16000 Hz gets 20000.
        // AudioProcessingHelper.createCodec later replaces this value with the caller's bitrate.
        bitrate = sampleRate > 16000 ? 64000 : 20000;
        // For example, 20 ms at 48000 Hz is 960 samples, and 60 ms at 16000 Hz is also 960.
        frameSize = (short) (frameSizeMs * sampleRate / 1000);
        complexity = 5;
        channelCount = channels;
        dtxEnabled = false;
        fecEnabled = true;
        maxSampleRate = sampleRate;
        vbrEnabled = true;
    }

    public static OpusCodec create(boolean fullBand, boolean music) {
        // Full band always uses 20 ms frames at 48000 Hz; otherwise the codec uses 60 ms frames at
        // 16000 Hz.
        return fullBand ? create20ms(true, music) : create60ms(false, music);
    }

    private static OpusCodec create20ms(boolean fullBand, boolean music) {
        Trace.i("CodecOpusInst", "create codec 20ms, music:" + music);
        return new OpusCodec(fullBand ? 48000 : 16000, music ? 2 : 1, 20);
    }

    private static OpusCodec create40ms(boolean fullBand, boolean music) {
        Trace.i("CodecOpusInst", "create codec 40ms, music:" + music);
        return new OpusCodec(fullBand ? 48000 : 16000, music ? 2 : 1, 40);
    }

    private static OpusCodec create60ms(boolean fullBand, boolean music) {
        Trace.i("CodecOpusInst", "create codec 60ms, music:" + music);
        return new OpusCodec(fullBand ? 48000 : 16000, music ? 2 : 1, 60);
    }

    public static OpusCodec createWithFrameSize(int frameSizeMs, boolean fullBand, boolean music) {
        if (frameSizeMs == 20) {
            return create20ms(fullBand, music);
        } else if (frameSizeMs == 40) {
            return create40ms(fullBand, music);
        } else if (frameSizeMs == 60) {
            return create60ms(fullBand, music);
        } else if (frameSizeMs < 40) {
            return create40ms(fullBand, music);
        } else {
            return create60ms(fullBand, music);
        }
    }
}
