/*
 * Holds encoder settings as public, mutable fields and picks a concrete subclass from a numeric
 * codec id: 2 gives G711Codec, 3 gives G722Codec, 5 gives IlbcCodec and 4 gives OpusCodec.
 * Subclass constructors overwrite the defaults below, and callers may change any field afterwards.
 */
package com.netease.nrtc.voice.codec;

public abstract class AudioCodec {

    public short codecType = 4;
    public int sampleRate = 16000;
    public short numFrames = 1;
    public int bitrate = 32000;
    /**
     * Counted in samples per frame, not milliseconds; the default of 480 at 16000 Hz is 30 ms.
     */
    public short frameSize = 480;
    public boolean vbrEnabled = true;
    public int channelCount = 1;
    public int complexity = 5;
    public boolean fecEnabled = true;
    public boolean dtxEnabled = false;
    public int maxSampleRate = 48000;

    public static AudioCodec createCodec(int codec, int frameSizeMs, boolean fullBand, boolean music) {
        switch (codec) {
            case 2:
                return G711Codec.createWithFrameSize(frameSizeMs);
            case 3:
                return G722Codec.createWithFrameSize(frameSizeMs);
            case 5:
                return IlbcCodec.createWithFrameSize(frameSizeMs);
            case 4:
                return OpusCodec.createWithFrameSize(frameSizeMs, fullBand, music);
            // An unknown id gives null; AudioProcessingHelper.createCodec then falls back to
            // createFallbackCodec.
            default:
                return null;
        }
    }

    /**
     * Used when no frame length is requested: the fixed-rate codecs get 60 ms frames, while Opus
     * picks its frame length by fullBand.
     */
    public static AudioCodec createDefaultCodec(int codec, boolean fullBand, boolean music) {
        switch (codec) {
            case 2:
                return G711Codec.create60ms();
            case 3:
                return G722Codec.create60ms();
            case 5:
                return IlbcCodec.create60ms();
            case 4:
                return OpusCodec.create(fullBand, music);
            default:
                return null;
        }
    }

    public static AudioCodec createFallbackCodec() {
        return IlbcCodec.create60ms();
    }

}
