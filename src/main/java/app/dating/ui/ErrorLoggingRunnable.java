/*
 * Shared task that posts event 2016 and prints, rather than rethrows, any exception the post
 * raises.
 */
package app.dating.ui;

import app.core.async.EventBus;

public final class ErrorLoggingRunnable implements Runnable {
    public static final ErrorLoggingRunnable INSTANCE = new ErrorLoggingRunnable();

    @Override
    public final void run() {

        try {
            EventBus.post(2016, new Object());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
