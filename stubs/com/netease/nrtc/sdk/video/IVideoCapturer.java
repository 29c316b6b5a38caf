// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): IVideoCapturer.
package com.netease.nrtc.sdk.video;

import android.content.Context;

import com.netease.nrtc.video.gl.SurfaceTextureHelper;

/** A video source the engine can start, stop and steer; frames go to the observer. */
public interface IVideoCapturer {

    enum Type {
        CAMERA1,
        CAMERA2,
        CUSTOM
    }

    /** Hears the capture state and each captured frame. */
    interface VideoCapturerObserver {
        void onCapturerStarted(boolean success);

        void onCapturerStopped();

        void onFrameCaptured(VideoFrame frame, int fps, boolean frontFacing);
    }

    void initialize(Context applicationContext, SurfaceTextureHelper surfaceTextureHelper, VideoCapturerObserver capturerObserver);

    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void changeCaptureFormat(int width, int height, int framerate);

    void dispose();

    Type getType();
}
