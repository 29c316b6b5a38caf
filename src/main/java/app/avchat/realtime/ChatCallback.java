package app.avchat.realtime;

/**
 * Marker type; callers cast it to AVChatActivity.ChatHandler.ChatCallbackImpl.
 */
public interface ChatCallback {
}
