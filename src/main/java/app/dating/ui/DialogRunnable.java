/*
 * Shared stateless task that only posts event 2016; the single INSTANCE can be reused anywhere.
 */
package app.dating.ui;

import app.core.async.EventBus;

public final class DialogRunnable implements Runnable {
    public static final DialogRunnable INSTANCE = new DialogRunnable();

    @Override
    public final void run() {
        EventBus.post(2016, new Object());
    }
}
