// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): ISnapshooter.
package com.netease.nrtc.video;

public interface ISnapshooter {
}
