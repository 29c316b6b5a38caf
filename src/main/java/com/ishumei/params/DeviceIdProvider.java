/*
 * Supplies the device identifier for the params collector from the shared SmAntiFraud option.
 */
package com.ishumei.params;

import com.ishumei.smantifraud.SmAntiFraud;

public final class DeviceIdProvider implements ParamsCollector.Providers.IdProvider {

    private ParamsCollector owner = null;

    private DeviceIdProvider(ParamsCollector owner) {
        this.owner = owner;
    }

    @Override
    public String getDeviceId() {
        // The identifier is read fresh on every call; nothing is cached here.
        return SmAntiFraud.option.getDeviceId();
    }
}
