// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: DeviceInfo.
package com.netease.nimlib.system;

import android.os.Build;

public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
