// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): IRtcNetDetectHandler.
package com.netease.nrtc.engine.rawapi;

public interface IRtcNetDetectHandler {
}
