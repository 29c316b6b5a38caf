/*
 * Implements the anti-fraud SDK's server-ID callback: a success releases the shared device-ID
 * latch, and an error is ignored.
 */
package app.fraud;

import com.ishumei.smantifraud.SmAntiFraud;

public class ServerSmidCallback implements SmAntiFraud.IServerSmidCallback {

    @Override
    public void onSuccess(String smid) {
        DeviceIdState.latch.countDown();
    }

    @Override
    public void onError(int errorCode) {}
}
