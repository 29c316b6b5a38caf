// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): FramePermits.
package com.netease.nrtc.utility;

import java.util.concurrent.Semaphore;

/** Bounds how many frames are in flight at once. */
public class FramePermits {

    private final Semaphore semaphore;

    public FramePermits(int permits) {
        semaphore = new Semaphore(permits);
    }

    public boolean tryAcquire() {
        return semaphore.tryAcquire();
    }

    public void release() {
        semaphore.release();
    }

    public int available() {
        return semaphore.availablePermits();
    }
}
