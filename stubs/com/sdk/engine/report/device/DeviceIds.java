// Stand-in for the risk engine's device-id holder (com.sdk.engine.report.device.DeviceIds): reads ids from the
// IdSource the engine sets.
package com.sdk.engine.report.device;

import android.content.Context;

public final class DeviceIds {
    private static volatile IdSource source;

    private DeviceIds() {}

    public static void setSource(IdSource idSource) {
        source = idSource;
    }

    /** True when a source is set and says it can give an id for this context. */
    public static boolean isSourceReady(Context context) {
        IdSource s = source;
        return s != null && s.isAvailable(context);
    }

    public static String getContextDeviceId(Context context) {
        IdSource s = source;
        return s == null ? null : s.getContextId(context);
    }

    public static String getDeviceId() {
        IdSource s = source;
        return s == null ? null : s.getId();
    }

    public static String getAltDeviceId() {
        IdSource s = source;
        return s == null ? null : s.getAltId();
    }
}
