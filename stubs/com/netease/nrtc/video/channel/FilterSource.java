// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): FilterSource.
package com.netease.nrtc.video.channel;

public interface FilterSource {
}
