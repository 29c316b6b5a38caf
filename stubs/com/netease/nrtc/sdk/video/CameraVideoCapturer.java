// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): CameraVideoCapturer.
package com.netease.nrtc.sdk.video;

/** A camera source: switching, zoom, flash, focus and metering on top of capture. */
public interface CameraVideoCapturer extends IVideoCapturer {

    Object getCurrentConfig();

    int getCurrentZoom();

    int getMaxZoom();

    String getName();

    boolean hasMultipleCameras();

    int setFlash(boolean enable);

    void setFocusAreas(float x, float y);

    void setMeteringAreas(float x, float y);

    void setZoom(int value);

    int switchCamera();
}
