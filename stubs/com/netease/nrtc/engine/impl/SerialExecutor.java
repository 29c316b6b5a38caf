// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): SerialExecutor.
package com.netease.nrtc.engine.impl;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A reference count that runs its action when the last reference is released. It starts with
 * one reference, or none when startRetained is false.
 */
public class SerialExecutor {

    private final Runnable onReleased;
    private final AtomicInteger refs;

    public SerialExecutor(Runnable onReleased, boolean startRetained) {
        this.onReleased = onReleased;
        this.refs = new AtomicInteger(startRetained ? 1 : 0);
    }

    public void retain() {
        refs.incrementAndGet();
    }

    public void release() {
        int left = refs.decrementAndGet();
        if (left == 0) {
            if (onReleased != null) {
                onReleased.run();
            }
        } else if (left < 0) {
            refs.set(0);
            throw new IllegalStateException("released more often than retained");
        }
    }

    public int count() {
        return refs.get();
    }
}
