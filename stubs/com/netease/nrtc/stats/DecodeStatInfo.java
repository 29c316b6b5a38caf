// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): DecodeStatInfo.
package com.netease.nrtc.stats;

/** Decode statistics of one received channel. */
public class DecodeStatInfo {
    public long channel;
    public int width;
    public int height;
    public int frames;
    public int codecType;
}
