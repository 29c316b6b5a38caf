// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): ChannelEngine.
package com.netease.nrtc.video;

public class ChannelEngine {
}
