// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): AudioFrame.
package com.netease.nrtc.sdk.audio;

public class AudioFrame {
}
