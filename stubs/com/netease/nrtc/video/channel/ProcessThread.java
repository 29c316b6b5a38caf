// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): ProcessThread.
package com.netease.nrtc.video.channel;

public class ProcessThread {
}
