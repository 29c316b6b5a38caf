// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): VideoChannel.
package com.netease.nrtc.video.channel;

public class VideoChannel {
}
