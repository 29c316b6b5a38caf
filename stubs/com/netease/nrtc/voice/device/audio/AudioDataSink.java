// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): AudioDataSink.
package com.netease.nrtc.voice.device.audio;

public interface AudioDataSink {
}
