// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): EngineConstants.
package com.netease.nrtc.engine.impl;

public class EngineConstants {
}
