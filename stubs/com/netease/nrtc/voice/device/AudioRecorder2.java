// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): AudioRecorder2.
package com.netease.nrtc.voice.device;

public abstract class AudioRecorder2 {
}
