// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): JavaNV21Buffer.
package com.netease.nrtc.video.frame;

public class JavaNV21Buffer {
}
