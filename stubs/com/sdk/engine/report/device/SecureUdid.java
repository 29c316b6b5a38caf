// Stand-in for the risk engine's device identity (com.sdk.engine.report.device.SecureUdid): the device's
// ANDROID_ID, an installation id made once and kept in SharedPreferences, and device/build descriptors.
package com.sdk.engine.report.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import com.sdk.engine.core.SecContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public final class SecureUdid {
    private static final String FILE = "sdk_engine_udid";
    private static String installId;

    private SecureUdid() {}

    /** The installation id (made once, then read back); null without an engine context. */
    public static synchronized String getUid() {
        if (installId == null) installId = getSecondaryDeviceId(SecContext.get());
        return installId;
    }

    /** Installation id stored in the app's preferences, created on first use. */
    public static synchronized String getSecondaryDeviceId(Context context) {
        if (context == null) return null;
        SharedPreferences prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        String id = prefs.getString("uid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("uid", id).apply();
        }
        return id;
    }

    /** Settings.Secure.ANDROID_ID of the device, or null. */
    public static String getPrimaryDeviceId(Context context) {
        if (context == null) return null;
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return null;
        }
    }

    /** Build fingerprint. */
    public static String getUdid() {
        return Build.FINGERPRINT;
    }

    /** Supported ABIs of the device. */
    public static List<String> getUdidList() {
        return Build.SUPPORTED_ABIS == null ? new ArrayList<>() : Arrays.asList(Build.SUPPORTED_ABIS);
    }

    /** Hardware name. */
    public static String getUdidSecond() {
        return Build.HARDWARE;
    }

    /** Board name. */
    public static String getUdidThird() {
        return Build.BOARD;
    }

    /** Manufacturer. */
    public static String getUdidFourth() {
        return Build.MANUFACTURER;
    }

    /** Device (product design) name. */
    public static String getUdidFifth() {
        return Build.DEVICE;
    }
}
