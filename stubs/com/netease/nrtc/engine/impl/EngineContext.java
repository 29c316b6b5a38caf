// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): EngineContext.
package com.netease.nrtc.engine.impl;

public class EngineContext {
}
