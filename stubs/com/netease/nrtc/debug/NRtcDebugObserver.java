// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): NRtcDebugObserver.
package com.netease.nrtc.debug;

public interface NRtcDebugObserver {
}
