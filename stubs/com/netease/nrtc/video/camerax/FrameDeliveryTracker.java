// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): FrameDeliveryTracker.
package com.netease.nrtc.video.camerax;

import com.netease.nrtc.video.capture.CameraCapturerBase;

/**
 * Counts the frames a capture delivers and tells the log listener the count and rate of each
 * period when report is called, and of the last period on release.
 */
public class FrameDeliveryTracker {

    private final CameraCapturerBase.CapturerLogListener listener;
    private int frames;
    private long periodStartMs = System.currentTimeMillis();
    private boolean released;

    public FrameDeliveryTracker(CameraCapturerBase.CapturerLogListener listener) {
        this.listener = listener;
    }

    public synchronized void addFrame() {
        if (!released) {
            frames++;
        }
    }

    /** Reports the last period and stops counting. */
    public synchronized void release() {
        if (!released) {
            report();
            released = true;
        }
    }

    /** Logs the frames and fps since the last report and starts a new period. */
    public synchronized void report() {
        long now = System.currentTimeMillis();
        long elapsed = Math.max(1, now - periodStartMs);
        if (listener != null) {
            listener.logInfo("camera frames: " + frames + ", fps: " + (frames * 1000L / elapsed));
        }
        frames = 0;
        periodStartMs = now;
    }
}
