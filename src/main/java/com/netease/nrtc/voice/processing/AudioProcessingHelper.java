/*
 * Static entry point for audio processing settings. Most methods pass straight through to
 * AudioEffectConfig, two pick numeric record and playback modes, and createCodec builds an
 * AudioCodec and then overrides its bitrate, VBR, FEC and complexity. The two arrays list the
 * formats that MockAudioRecorder.writeAudio accepts.
 */
package com.netease.nrtc.voice.processing;

import app.rtc.codec.CodecIds;
import com.netease.nrtc.compat.CompatFlags;
import com.netease.nrtc.compat.CompatManager;
import com.netease.nrtc.engine.impl.EngineConstants;
import com.netease.nrtc.utility.AndroidUtils;
import com.netease.nrtc.voice.codec.AudioCodec;
import com.netease.nrtc.voice.device.AudioEffectConfig;

public class AudioProcessingHelper {

    /**
     * Accepted PCM sample rates in Hz, matched exactly with ArrayUtils.contains.
     */
    public static final int[] sampleRates = {
            8000,
            16000,
            32000,
            44100,
            48000,
    };

    public static final int[] channelCounts = {
            1,
            2,
    };

    public static boolean isAecAvailable() {
        return AudioEffectConfig.isAecAvailable();
    }

    public static boolean isNsAvailable() {
        return AudioEffectConfig.isNsAvailable();
    }

    public static boolean isAgcAvailable() {
        return AudioEffectConfig.isAgcAvailable();
    }

    public static boolean isAecEnabled() {
        return AudioEffectConfig.isAecEnabled();
    }

    public static boolean isNsEnabled() {
        return AudioEffectConfig.isNsEnabled();
    }

    public static boolean isAgcEnabled() {
        return AudioEffectConfig.isAgcEnabled();
    }

    public static void setRoutingMode(boolean enable) {
        AudioEffectConfig.setRoutingMode(enable);
    }

    /**
     * A compat audioMode value, when present, overrides everything and is converted by
     * CodecIds.codecToId. Otherwise the result depends only on the flag and on whether
     * AndroidUtils.getDeviceType returns 1.
     */
    public static int getRecordMode(boolean record) {
        if (CompatManager.hasValue(CompatFlags.audioMode)) {
            String value = CompatManager.getValue(CompatFlags.audioMode);
            return CodecIds.codecToId(value);
        }
        int recordInitMid;
        // With record true the result is a single value, 5 or 4. With record false it is a longer
        // fixed value parsed from a string, which differs by device type.
        if (record) {
            if (AndroidUtils.getDeviceType()
                    == 1) {
                recordInitMid = 5;
            } else {
                recordInitMid = 4;
            }
        } else {
            if (AndroidUtils.getDeviceType()
                    == 1) {
                recordInitMid = Integer.parseInt("5432");
            } else {
                recordInitMid = Integer.parseInt("4532");
            }
        }
        return recordInitMid;
    }

    public static int getPlaybackMode(boolean playback) {
        if (CompatManager.hasValue(CompatFlags.audioMode)) {
            String value = CompatManager.getValue(CompatFlags.audioMode);
            return CodecIds.codecToId(value);
        }
        int playbackInitMid;
        if (playback) {
            if (AndroidUtils.getDeviceType()
                    == 1) {
                playbackInitMid = 5;
            } else {
                playbackInitMid = 4;
            }
        } else {
            // Unlike getRecordMode, both device types get the same value here.
            if (AndroidUtils.getDeviceType()
                    == 1) {
                playbackInitMid = Integer.parseInt("4532");
            } else {
                playbackInitMid = Integer.parseInt("4532");
            }
        }
        return playbackInitMid;
    }

    public static void setAecEnabled(boolean enabled) {
        AudioEffectConfig.setAecEnabled(enabled);
    }

    public static void setHeadsetMode(boolean on) {
        AudioEffectConfig.setHeadsetMode(on);
    }

    public static void setMuteMode(boolean on) {
        AudioEffectConfig.setMuteMode(on);
    }

    public static void setSpeakerMode(boolean on) {
        AudioEffectConfig.setSpeakerMode(on);
    }

    public static void setNsEnabled(boolean enabled) {
        AudioEffectConfig.setNsEnabled(enabled);
    }

    public static void setAgcEnabled(boolean enabled) {
        AudioEffectConfig.setAgcEnabled(enabled);
    }

    public static void setStreamType(int type) {
        AudioEffectConfig.setStreamType(type);
    }

    public static void setStreamIndex(int index) {
        AudioEffectConfig.setStreamIndex(index);
    }

    /**
     * A positive frameSizeMs requests that length, which each codec rounds to one it supports;
     * zero or a negative value uses the per-codec default.
     */
    public static AudioCodec createCodec(int codec, int frameSizeMs, int bitrate, boolean fullBand, boolean music, boolean abr, boolean fec) {
        AudioCodec codecInst;
        if (frameSizeMs > 0) {
            codecInst = AudioCodec.createCodec(codec, frameSizeMs, fullBand, music);
        } else {
            codecInst = AudioCodec.createDefaultCodec(codec, fullBand, music);
        }
        // An unknown codec id becomes iLBC at 60 ms, so the result is never null.
        if (codecInst == null) {
            codecInst = AudioCodec.createFallbackCodec();
        }
        // These caller values replace whatever the codec constructor chose, such as Opus's 64000
        // or the zero bitrate of the fixed-rate codecs.
        codecInst.bitrate = bitrate;
        codecInst.vbrEnabled = abr;
        codecInst.fecEnabled = fec;
        int deviceType = AndroidUtils.getDeviceType();
        // Device type 1 gets complexity 0, type 2 gets 3, and all others get 5.
        // EngineConstants.forceLowComplexity then forces 0 on any device.
        switch (deviceType) {
            case 1:
                codecInst.complexity = 0;
                break;
            case 2:
                codecInst.complexity = 3;
                break;
            default:
                codecInst.complexity = 5;
                break;
        }
        if (EngineConstants.forceLowComplexity) {
            codecInst.complexity = 0;
        }
        return codecInst;
    }
}
