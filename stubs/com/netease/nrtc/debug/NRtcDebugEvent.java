// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): NRtcDebugEvent.
package com.netease.nrtc.debug;

public class NRtcDebugEvent {
}
