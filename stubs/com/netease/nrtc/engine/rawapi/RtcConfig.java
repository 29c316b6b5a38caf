// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): RtcConfig.
package com.netease.nrtc.engine.rawapi;

public class RtcConfig {
}
