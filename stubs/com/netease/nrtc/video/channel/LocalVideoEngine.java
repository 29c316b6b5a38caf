// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): LocalVideoEngine.
package com.netease.nrtc.video.channel;

public class LocalVideoEngine {
}
