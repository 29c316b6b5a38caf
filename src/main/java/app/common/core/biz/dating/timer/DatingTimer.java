/*
 * Single shared timeout runnable. Because task is one fixed object, the code that posts it can
 * later remove exactly that post from the handler.
 */
package app.common.core.biz.dating.timer;

import app.common.core.biz.state.manager.DatingStateManager;

/**
 * The timeout of a video dating start: posted on the shared handler while the dating screen is
 * being opened, and removed by the screen once it is up. If it fires, the start counts as failed
 * and the dating flag is cleared.
 */
public class DatingTimer {

    public final Runnable task = new Runnable() {
        @Override
        public void run() {
            // Only clears the dating flag; nothing here closes the screen.
            DatingStateManager.getInstance().setInDating(false);
        }
    };

    /** Loaded on first use, so the single instance is made lazily without locking. */
    public static class Holder {
        public static final DatingTimer INSTANCE = new DatingTimer();
    }
}
