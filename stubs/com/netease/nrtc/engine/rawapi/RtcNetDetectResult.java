// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): RtcNetDetectResult.
package com.netease.nrtc.engine.rawapi;

public class RtcNetDetectResult {
}
