// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): VideoChannelInfo.
package com.netease.nrtc.video.core;

/** State of one remote video channel. */
public class VideoChannelInfo {
    public final long channel;
    public int protocolVersion;
    public int remoteProtocolVersion;
    public int codecType;
    public boolean receiving;
    public boolean rendering;
    public int framesReceived;
    public int lastRotation;

    public VideoChannelInfo(long channel, int protocolVersion) {
        this.channel = channel;
        this.protocolVersion = protocolVersion;
    }
}
