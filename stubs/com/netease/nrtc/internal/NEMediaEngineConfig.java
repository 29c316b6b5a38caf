// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): NEMediaEngineConfig.
package com.netease.nrtc.internal;

public class NEMediaEngineConfig {
}
