// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): AudioSourceCallback2.
package com.netease.nrtc.voice.device.audio;

public interface AudioSourceCallback2 {
}
