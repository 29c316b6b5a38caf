// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): CameraCapturerBase.
package com.netease.nrtc.video.capture;

public abstract class CameraCapturerBase {
}
