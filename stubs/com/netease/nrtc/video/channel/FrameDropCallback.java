// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): FrameDropCallback.
package com.netease.nrtc.video.channel;

public interface FrameDropCallback {
}
