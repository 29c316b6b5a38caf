// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): CameraVideoCapturer.
package com.netease.nrtc.sdk.video;

public interface CameraVideoCapturer {
}
