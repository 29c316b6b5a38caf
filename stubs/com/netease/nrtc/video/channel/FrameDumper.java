// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): FrameDumper.
package com.netease.nrtc.video.channel;

public class FrameDumper {
}
