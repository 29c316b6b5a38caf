// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): EglRenderer.
package com.netease.nrtc.video.render;

public class EglRenderer {
}
