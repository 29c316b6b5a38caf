// Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp): TXVodPlayConfig, the VOD player's options.
package com.tencent.rtmp;

public class TXVodPlayConfig {
    boolean autoRotate = true;
    int progressIntervalMs = 500;
    boolean accurateSeek = true;

    public void setAutoRotate(boolean autoRotate) { this.autoRotate = autoRotate; }

    /** Interval of PLAY_EVT_PLAY_PROGRESS events in ms (at least 1). */
    public void setProgressInterval(int intervalMs) { this.progressIntervalMs = Math.max(1, intervalMs); }

    public void setEnableAccurateSeek(boolean enable) { this.accurateSeek = enable; }
}
