/*
 * Holds the state shared by the anti-fraud callbacks and the reporting handler.
 */
package app.fraud;

import java.util.concurrent.CountDownLatch;

public class DeviceIdState {
    /**
     * Cleared once after the first initialization attempt, timed out or not.
     */
    public static volatile boolean needsInit = true;
    /**
     * Has a count of one and is never reset, so once released, later awaits return at once.
     */
    public static CountDownLatch latch = new CountDownLatch(1);
}
