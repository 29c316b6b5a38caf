// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): IRtcEngine.
package com.netease.nrtc.engine.rawapi;

public interface IRtcEngine {
}
