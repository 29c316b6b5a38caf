// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): SurfaceTextureHelper.
package com.netease.nrtc.video.gl;

public class SurfaceTextureHelper {
}
