// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): EglBase10.
package com.netease.nrtc.video.gl;

public class EglBase10 {
}
