// Stand-in for the NIM audio/video chat SDK (com.netease.nimlib.sdk.avchat): factory of camera capturers.
package com.netease.nimlib.sdk.avchat.video;

public final class AVChatVideoCapturerFactory {
    private AVChatVideoCapturerFactory() { }

    public static AVChatCameraCapturer createCameraPolicyCapturer(boolean useFrontCamera) {
        return new AVChatCameraCapturer(useFrontCamera);
    }
}
