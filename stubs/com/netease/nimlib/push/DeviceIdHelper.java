// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: DeviceIdHelper.
package com.netease.nimlib.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nimlib.NimCore;

import java.util.UUID;

/** A random id made once for the install and kept in the app's preferences. */
public final class DeviceIdHelper {

    private static String cached;

    private DeviceIdHelper() {
    }

    public static synchronized String getDeviceId() {
        if (cached != null) {
            return cached;
        }
        Context context = NimCore.getContext();
        if (context == null) {
            cached = UUID.randomUUID().toString();
            return cached;
        }
        SharedPreferences sp = context.getSharedPreferences("nim_device", Context.MODE_PRIVATE);
        String id = sp.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("device_id", id).apply();
        }
        cached = id;
        return id;
    }
}
