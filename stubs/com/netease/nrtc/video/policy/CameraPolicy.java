// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): CameraPolicy.
package com.netease.nrtc.video.policy;

public class CameraPolicy {
}
