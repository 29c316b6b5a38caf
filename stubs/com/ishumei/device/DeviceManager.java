// Stand-in for Shumei's device manager (com.ishumei.device.DeviceManager): holds the device-info collector; none is set up in this build, which callers read as usable.
package com.ishumei.device;

public class DeviceManager {
    private static final DeviceManager INSTANCE = new DeviceManager();
    private volatile DeviceInfoCollector collector;

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    public DeviceInfoCollector getCollector() {
        return collector;
    }
}
