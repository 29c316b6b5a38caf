/*
 * Creates one ChannelRecord on the first getChannel() call and returns that same instance on every
 * later call.
 */
package com.netease.nrtc.monitor.statistics.record;

public class ChannelHolder {

    private ChannelRecord channel;

    public ChannelRecord getChannel() {
        if (channel == null) {
            channel = new ChannelRecord();
        }
        return channel;
    }
}
