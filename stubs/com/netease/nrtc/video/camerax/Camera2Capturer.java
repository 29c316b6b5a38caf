// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): Camera2Capturer. The camera device
// is not rebuilt for the Camera2 API here: this capturer drives the camera through the Camera1
// capturer and reports itself as the Camera2 type.
package com.netease.nrtc.video.camerax;

import com.netease.nrtc.sdk.video.IVideoCapturer;

public class Camera2Capturer extends Camera1Capturer {

    public Camera2Capturer(boolean isReplacing, boolean textureMode) {
        super(isReplacing, textureMode);
    }

    @Override
    public IVideoCapturer.Type getType() {
        return IVideoCapturer.Type.CAMERA2;
    }
}
