package app.avchat.ui;

/**
 * Marks a controller whose call screen shows the voice-call icon in the float window and the
 * notification; AvChatController is the one implementation.
 */
public interface VoiceShowPlayIcon {
}
