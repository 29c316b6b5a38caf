/*
 * Process-wide mark for when the dating screen's current step began. It is taken from
 * elapsedRealtime, so wall-clock changes do not move it.
 */
package app.common.core.biz.dating;

import android.os.SystemClock;

/**
 * Tracks the session step on the dating screen: reset() marks the moment a new step went on
 * screen, so how long the current step has been showing can be read from it.
 */
public final class SessionTracker {

    public static final SessionTracker INSTANCE = new SessionTracker();

    /** Uptime (ms) when the current step went on screen, 0 before the first one. */
    public volatile long stepStartedAt = 0L;

    private SessionTracker() {
    }

    /** A new session step starts now. */
    public void reset() {
        stepStartedAt = SystemClock.elapsedRealtime();
    }
}
