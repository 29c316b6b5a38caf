// Stand-in for the NIM audio/video chat SDK (com.netease.nimlib.sdk.avchat): camera capturer of a call; keeps which camera is in use (there is no camera to open).
package com.netease.nimlib.sdk.avchat.video;

public class AVChatCameraCapturer {
    private boolean front;

    AVChatCameraCapturer(boolean useFrontCamera) {
        this.front = useFrontCamera;
    }

    /** Switches between the front and back camera; returns 0 on success. */
    public int switchCamera() {
        front = !front;
        return 0;
    }
}
