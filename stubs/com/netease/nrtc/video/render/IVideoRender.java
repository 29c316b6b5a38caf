// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): IVideoRender.
package com.netease.nrtc.video.render;

public interface IVideoRender {
}
