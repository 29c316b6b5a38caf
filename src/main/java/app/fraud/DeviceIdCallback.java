/*
 * Implements the completion callback for the anti-fraud SDK's device-ID request: it ignores the ID
 * and releases the shared latch.
 */
package app.fraud;

import com.ishumei.smantifraud.SmAntiFraud;

public final class DeviceIdCallback implements SmAntiFraud.IDeviceIdCallback {

    public static final DeviceIdCallback INSTANCE = new DeviceIdCallback();

    @Override
    public final void onResult(String smid) {
        // Counts down the same latch as the server-ID callback, so whichever reports first ends
        // the caller's wait, and a later countDown has no effect.
        DeviceIdState.latch.countDown();
    }
}
