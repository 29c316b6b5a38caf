// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): how a frame handed to a video filter is oriented.
package com.netease.nrtc.sdk.common;

public class VideoFilterParameter {
    public int frameRotation;
    public int displayRotation;
    public boolean isExternalMirror;
    public boolean isInternalMirrored;

    public VideoFilterParameter() { }

    public VideoFilterParameter(int frameRotation, int displayRotation, boolean isExternalMirror, boolean isInternalMirrored) {
        this.frameRotation = frameRotation;
        this.displayRotation = displayRotation;
        this.isExternalMirror = isExternalMirror;
        this.isInternalMirrored = isInternalMirrored;
    }
}
