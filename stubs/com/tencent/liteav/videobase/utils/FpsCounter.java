// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.videobase.utils): FpsCounter, measures the rate of countFrame calls over each interval
// and reports it to its listener.
package com.tencent.liteav.videobase.utils;

import android.os.SystemClock;

public class FpsCounter {
    public interface OnFpsListener { void onFpsChange(double fps); }

    private final String name;
    private final int intervalMs;
    private final OnFpsListener listener;
    private long windowStart = -1;
    private int frames;

    public FpsCounter(String name, int intervalMs, OnFpsListener listener) {
        this.name = name;
        this.intervalMs = Math.max(1, intervalMs);
        this.listener = listener;
    }

    public void countFrame() {
        double fps = -1;
        synchronized (this) {
            long now = SystemClock.elapsedRealtime();
            if (windowStart < 0) windowStart = now;
            frames++;
            if (now - windowStart >= intervalMs) {
                fps = frames * 1000.0 / (now - windowStart);
                windowStart = now;
                frames = 0;
            }
        }
        if (fps >= 0 && listener != null) listener.onFpsChange(fps);
    }

    public synchronized void stop() { windowStart = -1; frames = 0; }
}
