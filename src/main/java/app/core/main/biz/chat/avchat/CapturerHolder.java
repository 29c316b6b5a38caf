/*
 * One static field, read and written directly; it holds one capturer at a time, so setting it
 * replaces the previous one.
 */
package app.core.main.biz.chat.avchat;

import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;

/**
 * The camera capturer of the call in progress; the call service clears it when the call hangs up,
 * so no finished call keeps the camera.
 */
public final class CapturerHolder {

    public static AVChatCameraCapturer capturer;

    private CapturerHolder() {
    }
}
