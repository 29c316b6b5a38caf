/*
 * Holds the shared lookup Timer in a public static field that other code sets.
 */
package auth.util;

import java.util.Timer;

/**
 * The one timer that ends a phone-number lookup that takes too long; cancelled once a result
 * arrives.
 */
public class TimerHolder {
    public static Timer timer;

    /**
     * synchronized so the check and the reset happen together; a second call finds null and does
     * nothing.
     */
    public static synchronized void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
