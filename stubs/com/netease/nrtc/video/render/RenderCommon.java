// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): RenderCommon.
package com.netease.nrtc.video.render;

public class RenderCommon {
}
