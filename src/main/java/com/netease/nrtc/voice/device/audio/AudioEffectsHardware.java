/*
 * Wraps the Android platform echo canceler, noise suppressor and gain control for one recording
 * session. The setters only record the wanted on/off state and must come before enableEffects.
 * enableEffects creates each effect on the given audio session when AudioEffectConfig asks for the
 * hardware version, then applies the recorded state. While an effect instance exists its state is
 * locked; release frees the instances, after which the setters accept changes again.
 */
package com.netease.nrtc.voice.device.audio;

import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;

import com.netease.nrtc.voice.device.AudioEffectConfig;
import com.netease.yunxin.base.trace.Trace;
import com.netease.yunxin.base.utils.Compatibility;

public class AudioEffectsHardware {

    /**
     * Non-null only between enableEffects and release; the setters treat a non-null instance as
     * recording in progress.
     */
    private AcousticEchoCanceler aec = null;
    private NoiseSuppressor ns = null;
    private AutomaticGainControl agc = null;

    /**
     * Requested states; they reach the platform effects only when enableEffects runs.
     */
    private boolean aecEnabled = false;
    private boolean nsEnabled = false;
    private boolean agcEnabled = false;

    private AudioEffectsHardware() {
        Trace.i("AudioEffectsHardware", "ctor");
    }

    public static AudioEffectsHardware create() {
        // Below API level 16 no wrapper is built and callers get null.
        if (!Compatibility.runningOnJellyBeanOrHigher()) {
            Trace.e("AudioEffectsHardware", -99998L, "API level 16 or higher is required!");
            return null;
        } else {
            return new AudioEffectsHardware();
        }
    }

    public boolean setNsEnabled(boolean enabled) {
        Trace.d("AudioEffectsHardware", -99998L, "setNS(" + enabled + ")");
        // An unsupported platform forces the stored state off and returns false, so a later
        // enableEffects leaves this effect disabled.
        if (!AudioEffectConfig.isPlatformNsSupported()) {
            Trace.e("AudioEffectsHardware", -99998L, "Platform NS is not supported");
            this.nsEnabled = false;
            return false;
        } else if (this.ns != null && enabled != this.nsEnabled) {
            Trace.e("AudioEffectsHardware", -99998L, "Platform NS state can\'t be modified while recording");
            return false;
        } else {
            this.nsEnabled = enabled;
            return true;
        }
    }

    public boolean setAgcEnabled(boolean enabled) {
        Trace.d("AudioEffectsHardware", -99998L, "setAGC(" + enabled + ")");
        if (!AudioEffectConfig.isPlatformAgcSupported()) {
            Trace.e("AudioEffectsHardware", -99998L, "Platform AGC is not supported");
            this.agcEnabled = false;
            return false;
        } else if (this.agc != null && enabled != this.agcEnabled) {
            Trace.e("AudioEffectsHardware", -99998L, "Platform AGC state can\'t be modified while recording");
            return false;
        } else {
            this.agcEnabled = enabled;
            return true;
        }
    }

    public boolean setAecEnabled(boolean enabled) {
        Trace.d("AudioEffectsHardware", -99998L, "setAEC(" + enabled + ")");
        if (!AudioEffectConfig.isPlatformAecSupported()) {
            Trace.e("AudioEffectsHardware", -99998L, "Platform AEC is not supported");
            this.aecEnabled = false;
            return false;
        } else if (this.aec != null && enabled != this.aecEnabled) {
            Trace.e("AudioEffectsHardware", -99998L, "Platform AEC state can\'t be modified while recording");
            return false;
        } else {
            this.aecEnabled = enabled;
            return true;
        }
    }

    public void release() {
        Trace.i("AudioEffectsHardware", -99998L, "release");
        // Each effect is released and then nulled, so its native resources are freed once and the
        // setters no longer treat the session as recording.
        if (this.aec != null) {
            this.aec.release();
            this.aec = null;
        }

        if (this.ns != null) {
            this.ns.release();
            this.ns = null;
        }

        if (this.agc != null) {
            this.agc.release();
            this.agc = null;
        }
    }

    /**
     * Takes the session id of the active recorder. An effect is only created for kinds that
     * AudioEffectConfig routes to hardware. A failed create leaves that field null, so the
     * matching setter stays unlocked.
     */
    public void enableEffects(int audioSession) {
        Trace.d("AudioEffectsHardware", -99998L, "enable(audioSession=" + audioSession + ")");
        boolean effectEnabled;
        String state;
        if (AudioEffectConfig.useHardwareAec()) {
            this.aec = AcousticEchoCanceler.create(audioSession);
            if (this.aec != null) {
                state = this.aec.getEnabled() ? "enabled" : "disabled";
                // The effect is turned on only if it was requested and the platform still reports
                // support. Otherwise it is explicitly turned off, overriding the state it was
                // created in.
                effectEnabled = this.aecEnabled && AudioEffectConfig.isPlatformAecSupported();

                // AudioEffect.setEnabled returns 0 on success; a failure is only logged, and the
                // instance is still kept.
                if (this.aec.setEnabled(effectEnabled) != 0) {
                    Trace.e("AudioEffectsHardware", -99998L, "Failed to set the AcousticEchoCanceler state");
                }

                // Logs the state before and after the call, so a platform that ignores the request
                // shows up in the trace.
                Trace.i("AudioEffectsHardware", -99998L, "AcousticEchoCanceler: was " + state + ", enable: " + effectEnabled + ", is now: " + (this.aec.getEnabled() ? "enabled" : "disabled"));
            } else {
                Trace.e("AudioEffectsHardware", -99998L, "Failed to create the AcousticEchoCanceler instance");
            }
        }

        if (AudioEffectConfig.useHardwareNs()) {
            this.ns = NoiseSuppressor.create(audioSession);
            if (this.ns != null) {
                state = this.ns.getEnabled() ? "enabled" : "disabled";
                effectEnabled = this.nsEnabled && AudioEffectConfig.isPlatformNsSupported();

                if (this.ns.setEnabled(effectEnabled) != 0) {
                    Trace.e("AudioEffectsHardware", -99998L, "Failed to set the NoiseSuppressor state");
                }

                Trace.i("AudioEffectsHardware", -99998L, "NoiseSuppressor: was " + state + ", enable: " + effectEnabled + ", is now: " + (this.ns.getEnabled() ? "enabled" : "disabled"));
            } else {
                Trace.e("AudioEffectsHardware", -99998L, "Failed to create the NoiseSuppressor instance");
            }
        }

        if (AudioEffectConfig.useHardwareAgc()) {
            this.agc = AutomaticGainControl.create(audioSession);
            if (this.agc != null) {
                state = this.agc.getEnabled() ? "enabled" : "disabled";
                effectEnabled = this.agcEnabled && AudioEffectConfig.isPlatformAgcSupported();

                if (this.agc.setEnabled(effectEnabled) != 0) {
                    Trace.e("AudioEffectsHardware", -99998L, "Failed to set the AutomaticGainControl state");
                }

                Trace.i("AudioEffectsHardware", -99998L, "AutomaticGainControl: was " + state + ", enable: " + effectEnabled + ", is now: " + (this.agc.getEnabled() ? "enabled" : "disabled"));
            } else {
                Trace.e("AudioEffectsHardware", -99998L, "Failed to create the AutomaticGainControl instance");
            }
        }

    }
}
