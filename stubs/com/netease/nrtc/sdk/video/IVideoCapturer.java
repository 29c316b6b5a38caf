// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): IVideoCapturer.
package com.netease.nrtc.sdk.video;

public interface IVideoCapturer {
}
