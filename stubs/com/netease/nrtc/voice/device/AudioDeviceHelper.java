// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): AudioDeviceHelper.
package com.netease.nrtc.voice.device;

public class AudioDeviceHelper {
}
