// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): IRtcNetDetectHandler.
package com.netease.nrtc.engine.rawapi;

/** Hears one result per detected address and type; code 200 means the address answered. */
public interface IRtcNetDetectHandler {
    void onDetectResult(int code, RtcNetDetectResult result);
}
