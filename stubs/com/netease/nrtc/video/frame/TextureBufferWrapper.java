// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): TextureBufferWrapper.
package com.netease.nrtc.video.frame;

public class TextureBufferWrapper {
}
