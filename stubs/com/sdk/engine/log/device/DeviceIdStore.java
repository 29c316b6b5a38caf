// Stand-in for the risk engine's process-wide device id holder (com.sdk.engine.log.device.DeviceIdStore).
package com.sdk.engine.log.device;

public final class DeviceIdStore {
    private static final DeviceIdStore INSTANCE = new DeviceIdStore();
    private volatile String deviceId;

    private DeviceIdStore() {}

    public static DeviceIdStore getInstance() {
        return INSTANCE;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
