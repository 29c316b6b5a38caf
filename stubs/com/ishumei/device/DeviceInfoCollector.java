// Stand-in for Shumei's device-info collector (com.ishumei.device.DeviceInfoCollector): usable once given a context.
package com.ishumei.device;

import android.content.Context;

public class DeviceInfoCollector {
    private final Context context;

    DeviceInfoCollector(Context context) {
        this.context = context;
    }

    public boolean isUsable() {
        return context != null;
    }
}
