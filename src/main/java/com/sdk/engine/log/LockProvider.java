/*
 * Serves two independent lock slots, primary and secondary. Each has a synchronized getter that
 * prefers a weakly held ReentrantLock and recreates it when it has been collected. If three tries
 * in a row all see the fresh lock already cleared, the getter switches that slot to a strongly
 * held lock for good. While no caller holds the weak lock, a later call may hand out a different
 * lock object.
 */
package com.sdk.engine.log;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Hands out weakly held locks; after three empty reads a strongly held lock is kept instead.
 */
public final class LockProvider {
    /**
     * Once this strong fallback is set, every later call returns it, and the weak path for this
     * slot is no longer used.
     */
    private static Lock primaryLock;
    private static Lock secondaryLock;
    private static WeakReference primaryRef;
    private static WeakReference secondaryRef;

    public static synchronized Lock getPrimaryLock() {
        Lock fallback = LockProvider.primaryLock;
        if (fallback != null) {
            return fallback;
        }
        Lock lock = null;
        // Each pass replaces the reference only when it is null or cleared. The new lock is held
        // only weakly, so a collection between creation and get() can clear it again. After the
        // loop, only the local variable keeps the lock reachable.
        for (int i = 0; i < 3; i++) {
            WeakReference ref = LockProvider.primaryRef;
            if (ref == null || ref.get() == null) {
                LockProvider.primaryRef = newLockReference();
            }
            lock = (Lock) LockProvider.primaryRef.get();
            if (lock != null) {
                break;
            }
        }
        if (lock == null) {
            return LockProvider.primaryLock = new ReentrantLock();
        }
        return lock;
    }

    /**
     * Same steps as getPrimaryLock, but with its own fields, so the two slots never share a lock.
     */
    public static synchronized Lock getSecondaryLock() {
        Lock fallback = LockProvider.secondaryLock;
        if (fallback != null) {
            return fallback;
        }
        Lock lock = null;
        for (int i = 0; i < 3; i++) {
            WeakReference ref = LockProvider.secondaryRef;
            if (ref == null || ref.get() == null) {
                LockProvider.secondaryRef = newLockReference();
            }
            lock = (Lock) LockProvider.secondaryRef.get();
            if (lock != null) {
                break;
            }
        }
        if (lock == null) {
            return LockProvider.secondaryLock = new ReentrantLock();
        }
        return lock;
    }

    private static WeakReference newLockReference() {
        return new WeakReference<>(new ReentrantLock());
    }
}
