/*
 * Process-wide singleton that drives one lazily made ToneGenerator on the voice-call stream and a
 * flag telling whether a call is under way. Every play, ring and setState path turns its enum into
 * a name and goes through playTone, so the three enums work only because they share constant
 * names. CONNECTING and RING set inCall; only resetState, and so clearCall and reset, clear it.
 * reset also releases the generator, and the next tone then builds a new one.
 */
package app.avchat.ui;

import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Keeps whether a one-to-one call is under way, and plays the call's prompt tones on the voice
 * call stream: the ringing tone loops until stopped, connecting, no-answer, busy and rejected
 * tones play once. Only one tone sounds at a time; a new one replaces the previous.
 */
public class CallStateManager {

    /** Tones of the older call screens (AVChatActivity, the controller's tasks). */
    public enum RingType {
        CONNECTING, NO_RESPONSE, PEER_BUSY, PEER_REJECT, RING
    }

    /** States the call controller shows while the peer has not answered. */
    public enum State {
        IDLE, CONNECTING, NO_RESPONSE, PEER_BUSY
    }

    /** Tones of the RTC call view. */
    public enum CallState {
        CONNECTING, NO_RESPONSE, PEER_BUSY, PEER_REJECT, RING
    }

    /**
     * Volume on ToneGenerator's 0 to 100 scale.
     */
    private static final int TONE_VOLUME = 80;
    /** Length of a one-shot tone, in milliseconds. */
    private static final int CONNECTING_DURATION = 1000;
    /**
     * Length of the no-answer, busy and rejected tones, in milliseconds.
     */
    private static final int END_TONE_DURATION = 3000;

    /**
     * Made on first use by getInstance and never replaced.
     */
    private static CallStateManager instance;

    private ToneGenerator toneGenerator;
    private State state = State.IDLE;
    private boolean inCall = false;

    public static CallStateManager getInstance() {
        if (instance == null) {
            synchronized (CallStateManager.class) {
                if (instance == null) {
                    instance = new CallStateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Plays the tone of the given name and returns how long it lasts in milliseconds; the looping
     * ringing tone returns 0, as any later tone may replace it at once.
     */
    private synchronized long playTone(String name) {
        // Stopping first keeps to one tone at a time. An unknown name still stops the current tone
        // before returning.
        stopTone();
        int tone;
        int duration;
        switch (name) {
            case "CONNECTING":
                tone = ToneGenerator.TONE_SUP_DIAL;
                duration = CONNECTING_DURATION;
                // Only the dialling and ringing tones mark a call as under way; the end tones
                // leave inCall as it was.
                inCall = true;
                break;
            case "RING":
                tone = ToneGenerator.TONE_SUP_RINGTONE;
                // A duration of -1 makes ToneGenerator play until stopTone is called.
                duration = -1;
                inCall = true;
                break;
            case "NO_RESPONSE":
                tone = ToneGenerator.TONE_SUP_CONGESTION;
                duration = END_TONE_DURATION;
                break;
            case "PEER_BUSY":
                tone = ToneGenerator.TONE_SUP_BUSY;
                duration = END_TONE_DURATION;
                break;
            case "PEER_REJECT":
                tone = ToneGenerator.TONE_PROP_NACK;
                duration = END_TONE_DURATION;
                break;
            default:
                // Covers State.IDLE and any name without a tone: nothing plays, and 0 is returned.
                return 0;
        }
        try {
            if (toneGenerator == null) {
                // Built once and reused for later tones until reset releases it.
                toneGenerator = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, TONE_VOLUME);
            }
            toneGenerator.startTone(tone, duration);
        } catch (RuntimeException e) {
            // The audio system refused a tone generator; the call goes on silently.
            toneGenerator = null;
            return 0;
        }
        // PEER_BUSY returns 3000 and CONNECTING returns 1000; RING's -1 becomes 0.
        return duration < 0 ? 0 : duration;
    }

    private synchronized void stopTone() {
        if (toneGenerator != null) {
            toneGenerator.stopTone();
        }
    }

    public long play(RingType type) {
        return playTone(type.name());
    }

    public long play(CallState state) {
        return playTone(state.name());
    }

    public void playRing(RingType type) {
        playTone(type.name());
    }

    public void stopRing() {
        stopTone();
    }

    public void stop() {
        stopTone();
    }

    /** Shows a state of an unanswered call by its tone; a call is under way from CONNECTING on. */
    public void setState(State state) {
        // IDLE is stored but does not stop a tone that is playing; use resetState for that.
        this.state = state;
        if (state != State.IDLE) {
            playTone(state.name());
        }
    }

    /** The call ended: back to idle, any tone stops. */
    public synchronized void resetState() {
        state = State.IDLE;
        inCall = false;
        stopTone();
    }

    /** The call request failed before it started. */
    public void clearCall() {
        resetState();
    }

    /** Ends the call and frees the tone generator. */
    public synchronized void reset() {
        resetState();
        if (toneGenerator != null) {
            // Frees the generator's native audio resources; the field is cleared so playTone
            // builds a new one.
            toneGenerator.release();
            toneGenerator = null;
        }
    }

    public boolean isInCall() {
        return inCall;
    }
}
