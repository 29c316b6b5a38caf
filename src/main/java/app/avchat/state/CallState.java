/*
 * Lists call states with numeric codes: video states use even numbers 0 to 10, audio states use
 * odd numbers 1 to 9, and INVALID is -1.
 */
package app.avchat.state;

/**
 * 音视频通话状态类
 */
public enum CallState {

    INVALID(-1),
    VIDEO(0),
    OUTGOING_VIDEO_CALLING(2),
    INCOMING_VIDEO_CALLING(4),
    OUTGOING_AUDIO_TO_VIDEO(6),
    VIDEO_CONNECTING(8),
    VIDEO_OFF(10),
    AUDIO(1),
    OUTGOING_AUDIO_CALLING(3),
    INCOMING_AUDIO_CALLING(5),
    INCOMING_AUDIO_TO_VIDEO(7),
    AUDIO_CONNECTING(9);

    public int value;

    private CallState(int value) {
        this.value = value;
    }
}
