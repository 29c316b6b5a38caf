// Stand-in for Android_CN_OAID's facade (com.github.gzuliyujiang.oaid.DeviceIdentifier): the once-only register flag
// and the cached OAID that the app's OaidUtil reads and fills itself.
package com.github.gzuliyujiang.oaid;

public final class DeviceIdentifier {
    public static volatile boolean registered;
    public static volatile String oaid;

    private DeviceIdentifier() {}
}
