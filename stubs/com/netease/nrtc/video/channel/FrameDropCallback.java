// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): FrameDropCallback.
package com.netease.nrtc.video.channel;

/** Hears a frame dropped because too many were in flight. */
public interface FrameDropCallback {
    void onFrameDropped();
}
