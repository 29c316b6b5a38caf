// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): EncodeStatInfo.
package com.netease.nrtc.stats;

/** Encode statistics of one sent stream. */
public class EncodeStatInfo {
    public int streamId;
    public int width;
    public int height;
    public int fps;
    public int codecType;
    public boolean hardware;
}
