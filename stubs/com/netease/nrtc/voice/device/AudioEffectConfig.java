// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): AudioEffectConfig.
package com.netease.nrtc.voice.device;

import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;

/**
 * Engine-wide audio processing settings: which effects are wanted, whether the platform has
 * them, and the routing state they depend on.
 */
public final class AudioEffectConfig {

    private static volatile boolean aecEnabled = true;
    private static volatile boolean nsEnabled = true;
    private static volatile boolean agcEnabled = true;
    private static volatile boolean routingMode;
    private static volatile boolean headsetMode;
    private static volatile boolean muteMode;
    private static volatile boolean speakerMode;
    private static volatile int streamType;
    private static volatile int streamIndex;

    private AudioEffectConfig() {
    }

    public static boolean isPlatformAecSupported() {
        try {
            return AcousticEchoCanceler.isAvailable();
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean isPlatformNsSupported() {
        try {
            return NoiseSuppressor.isAvailable();
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean isPlatformAgcSupported() {
        try {
            return AutomaticGainControl.isAvailable();
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean isAecAvailable() {
        return isPlatformAecSupported();
    }

    public static boolean isNsAvailable() {
        return isPlatformNsSupported();
    }

    public static boolean isAgcAvailable() {
        return isPlatformAgcSupported();
    }

    public static boolean isAecEnabled() {
        return aecEnabled;
    }

    public static boolean isNsEnabled() {
        return nsEnabled;
    }

    public static boolean isAgcEnabled() {
        return agcEnabled;
    }

    public static void setAecEnabled(boolean enabled) {
        aecEnabled = enabled;
    }

    public static void setNsEnabled(boolean enabled) {
        nsEnabled = enabled;
    }

    public static void setAgcEnabled(boolean enabled) {
        agcEnabled = enabled;
    }

    /** The platform effect is used when it is wanted and the platform has it. */
    public static boolean useHardwareAec() {
        return aecEnabled && isPlatformAecSupported();
    }

    public static boolean useHardwareNs() {
        return nsEnabled && isPlatformNsSupported();
    }

    public static boolean useHardwareAgc() {
        return agcEnabled && isPlatformAgcSupported();
    }

    /** The wanted effects as bits: 1 AEC, 2 NS, 4 AGC. */
    public static int getEffects() {
        return (aecEnabled ? 1 : 0) | (nsEnabled ? 2 : 0) | (agcEnabled ? 4 : 0);
    }

    public static void setRoutingMode(boolean enable) {
        routingMode = enable;
    }

    public static boolean isRoutingMode() {
        return routingMode;
    }

    public static void setHeadsetMode(boolean on) {
        headsetMode = on;
    }

    public static boolean isHeadsetMode() {
        return headsetMode;
    }

    public static void setMuteMode(boolean on) {
        muteMode = on;
    }

    public static boolean isMuteMode() {
        return muteMode;
    }

    public static void setSpeakerMode(boolean on) {
        speakerMode = on;
    }

    public static boolean isSpeakerMode() {
        return speakerMode;
    }

    public static void setStreamType(int type) {
        streamType = type;
    }

    public static int getStreamType() {
        return streamType;
    }

    public static void setStreamIndex(int index) {
        streamIndex = index;
    }

    public static int getStreamIndex() {
        return streamIndex;
    }
}
