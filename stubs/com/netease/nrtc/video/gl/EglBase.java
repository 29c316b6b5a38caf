// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): EglBase.
package com.netease.nrtc.video.gl;

public abstract class EglBase {
}
