// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): RTCStats.
package com.netease.nrtc.stats;

public class RTCStats {
}
