// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): VideoChannelInfo.
package com.netease.nrtc.video.core;

public class VideoChannelInfo {
}
