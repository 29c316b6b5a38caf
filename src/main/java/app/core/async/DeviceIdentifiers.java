/*
 * Reads the Android ID, the IMEI and the Wi-Fi MAC address and caches each one in a static field.
 * Each getter returns the cached value once it is non-empty. While the value is empty, a new read
 * is tried unless the same key was read less than 200 ms ago; markCalled and isRecentlyCalled
 * track that time in lastCallTimes. A failed read stores an empty string, so a call after the 200
 * ms window tries again.
 */
package app.core.async;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DeviceIdentifiers {

    public static String macAddress = "";
    public static String imei = "";
    public static String androidId = "";
    public static String deviceId;
    /**
     * Last read time per key, in milliseconds from System.currentTimeMillis, shared by all three
     * getters.
     */
    public static Map<String, Long> lastCallTimes = new HashMap<>();

    public static String getAndroidId(Context context) {
        // Example: a read at t=1000 yields an empty value; a call at t=1150 returns it without
        // reading, and a call at t=1250 reads again.
        if (TextUtils.isEmpty(androidId) && !isRecentlyCalled("AndroidId")) {
            try {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                androidId = "";
            }
            markCalled("AndroidId");
            return androidId;
        }
        return androidId;
    }

    public static String getImei(Context context) {
        if (TextUtils.isEmpty(imei) && !isRecentlyCalled("Imei")) {
            try {
                // getDeviceId throws SecurityException without phone-state permission; the catch
                // turns that, and a null service, into an empty string.
                imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (Exception e) {
                imei = "";
            }
            markCalled("Imei");
            return imei;
        }
        return imei;
    }

    public static String getMacAddress(Context context) {
        String mac = null;
        if (TextUtils.isEmpty(macAddress) && !isRecentlyCalled("macAddress")) {
            try {
                // The read method depends on the API level: below M the WifiManager connection
                // info, from M up to but not including N the wlan0 sysfs file through a shell cat,
                // and from N on the wlan0 network interface.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (context == null) {
                        mac = "";
                    } else {
                        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                        WifiInfo connectionInfo = null;
                        try {
                            connectionInfo = wifiManager.getConnectionInfo();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (connectionInfo != null) {
                            String wifiMac = connectionInfo.getMacAddress();
                            // Upper-cased with Locale.ENGLISH so the result does not depend on the
                            // device locale; an empty or null address is stored as it is.
                            mac = !TextUtils.isEmpty(wifiMac) ? wifiMac.toUpperCase(Locale.ENGLISH) : wifiMac;
                        }
                    }
                    macAddress = mac;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    try {
                        LineNumberReader lineNumberReader = new LineNumberReader(new InputStreamReader(Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address").getInputStream()));
                        String line = "";
                        while (true) {
                            if (line == null) {
                                break;
                            }
                            // Only the first line is used, trimmed. If the command prints nothing,
                            // mac stays null.
                            line = lineNumberReader.readLine();
                            if (line != null) {
                                mac = line.trim();
                                break;
                            }
                        }
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                    macAddress = mac;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    macAddress = getWifiMacAddress();
                }
            } catch (Exception e3) {
                macAddress = "";
            }
            markCalled("macAddress");
            return macAddress;
        }
        return macAddress;
    }

    /**
     * Scans the network interfaces for one named wlan0, ignoring case, and formats its hardware
     * address as upper-case hex pairs joined by colons; returns "" if no such interface is found,
     * if it has no address, or if enumeration throws.
     */
    public static String getWifiMacAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    byte[] hardwareAddress = networkInterface.getHardwareAddress();
                    if (hardwareAddress == null) {
                        return "";
                    }
                    StringBuilder sb = new StringBuilder();
                    for (byte b2 : hardwareAddress) {
                        // Example: bytes 0x02 and 0xAB give "02:AB:", and the trailing colon is
                        // removed below to leave "02:AB".
                        sb.append(String.format("%02X:", Byte.valueOf(b2)));
                    }
                    if (!TextUtils.isEmpty(sb)) {
                        // Drops the trailing colon; an empty address array leaves the builder
                        // empty, so "" is returned.
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    return sb.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void markCalled(String key) {
        lastCallTimes.put(key, System.currentTimeMillis());
    }

    public static boolean isRecentlyCalled(String key) {
        Long lastTime = lastCallTimes.get(key);
        // True only within 200 ms after markCalled for this key; a key that was never marked is
        // never recent.
        return lastTime != null && System.currentTimeMillis() - lastTime < 200;
    }


}
