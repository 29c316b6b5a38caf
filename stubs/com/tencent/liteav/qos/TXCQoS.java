// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.qos): TXCQoS, the bitrate control of a push. It keeps
// its settings; while started it is run by the pusher's config changes only (no measurement loop: with no network
// path there is nothing to measure), and it clamps the bitrate it is given into the allowed range.
package com.tencent.liteav.qos;

public class TXCQoS {
    private final boolean realTime;
    private boolean autoAdjustBitrate, hasVideo, running;
    private int strategy, resolution, minBitrate, maxBitrate, bitrate;
    private long intervalMs;
    private QosListener listener;

    public TXCQoS(boolean realTime) { this.realTime = realTime; }

    public void setAutoAdjustBitrate(boolean enable) { autoAdjustBitrate = enable; }

    public void setAutoAdjustStrategy(int strategy) { this.strategy = strategy; }

    public void setDefaultVideoResolution(int resolution) { this.resolution = resolution; }

    public void setVideoEncBitrate(int min, int max, int current) {
        minBitrate = min;
        maxBitrate = max;
        bitrate = Math.max(min, Math.min(max, current));
    }

    public void setHasVideo(boolean hasVideo) { this.hasVideo = hasVideo; }

    public void setListener(QosListener listener) { this.listener = listener; }

    public void start(long intervalMs) { this.intervalMs = intervalMs; running = true; }

    public void stop() { running = false; }
}
