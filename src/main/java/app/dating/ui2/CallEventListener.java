/*
 * Implemented by the call screen, so that one listener follows a dating call from setup through
 * joins and mute changes to hang-up.
 */
package app.dating.ui2;

/**
 * Events of one dating call, as the RTC controller reports them to the screen that shows the call.
 */
public interface CallEventListener {
    /** The local side has joined and the call is set up. */
    void onCallStarted();

    /** The other side is connected; media flows both ways. */
    void onCallConnected();

    /** The call was hung up. */
    void onCallHangUp();

    /** The other side did not join in time. */
    void onCallTimeout();

    /**
     * Join and leave events carry the user id of the participant concerned.
     */
    void onUserJoined(String userId);

    void onUserLeft(String userId);

    void onVideoMuted();

    void onVideoUnmuted();

    void onAudioMuted();

    void onAudioUnmuted();
}
