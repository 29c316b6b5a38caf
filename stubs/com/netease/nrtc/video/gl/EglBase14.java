// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): EglBase14.
package com.netease.nrtc.video.gl;

public class EglBase14 {
}
