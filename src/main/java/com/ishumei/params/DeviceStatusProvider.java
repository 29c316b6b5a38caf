/*
 * Packs two device flags into a two-bit mask and hands it to the status encoder, whose result is
 * returned as the status code.
 */
package com.ishumei.params;

import com.ishumei.device.DeviceInfoCollector;
import com.ishumei.device.DeviceManager;
import com.ishumei.smantifraud.SmAntiFraud;

public final class DeviceStatusProvider implements ParamsCollector.Providers.StatusProvider {

    private ParamsCollector owner;

    private DeviceStatusProvider(ParamsCollector owner) {
        this.owner = owner;
    }

    @Override
    public String buildStatusCode() {
        DeviceInfoCollector deviceInfoCollector = DeviceManager.getInstance().getCollector();
        // Defaults to usable, so a missing collector still sets bit 1.
        boolean isUsable = true;
        if (deviceInfoCollector != null) {
            isUsable = deviceInfoCollector.isUsable();
        }
        boolean conditionA = isUsable;
        // Example: option enabled and collector unusable gives mask 1, both true give 3, and both
        // false give 0.
        boolean conditionB = SmAntiFraud.option.isEnabled();
        // bit 0: option flag, bit 1: collector state (set when no collector exists)
        return StatusEncoder.getInstance().encode((conditionB ? 1 << 0 : 0)
                | (conditionA ? 1 << 1 : 0));
    }
}
