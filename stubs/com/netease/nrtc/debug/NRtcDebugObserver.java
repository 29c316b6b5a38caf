// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): NRtcDebugObserver.
package com.netease.nrtc.debug;

/** Hears the engine's debug events. */
public interface NRtcDebugObserver {
    void onNRtcDebugEvent(NRtcDebugEvent event);
}
