// Stand-in for the Qiniu PLDroid RTC streaming SDK (com.qiniu.pili.droid.rtcstreaming): FrameRateLimiter.
package com.qiniu.pili.droid.rtcstreaming.frame;

import android.os.SystemClock;

/** Lets through at most fps frames a second: shouldDropFrame says whether this frame comes too soon. */
public class FrameRateLimiter {
    private long intervalMs = 0;
    private long lastFrameMs = 0;

    public void setFps(int fps) {
        this.intervalMs = fps > 0 ? 1000L / fps : 0;
    }

    public synchronized boolean shouldDropFrame() {
        long now = SystemClock.elapsedRealtime();
        if (intervalMs > 0 && lastFrameMs != 0 && now - lastFrameMs < intervalMs) {
            return true;
        }
        lastFrameMs = now;
        return false;
    }
}
