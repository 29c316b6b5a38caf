// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): FramePermits.
package com.netease.nrtc.utility;

public class FramePermits {
}
