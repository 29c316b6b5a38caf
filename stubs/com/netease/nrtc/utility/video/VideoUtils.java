// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): VideoUtils.
package com.netease.nrtc.utility.video;

public class VideoUtils {
}
