// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): INetDetectEngine.
package com.netease.nrtc.engine.rawapi;

public interface INetDetectEngine {
}
