// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): AudioEffectConfig.
package com.netease.nrtc.voice.device;

public class AudioEffectConfig {
}
