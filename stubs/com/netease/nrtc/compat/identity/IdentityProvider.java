// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): IdentityProvider.
package com.netease.nrtc.compat.identity;

import android.content.Context;
import android.provider.Settings;

/** Gives the device identity: the Android id, or null without a context or id. */
public class IdentityProvider {

    public static DeviceIdentity create(Context context) {
        if (context == null) {
            return null;
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? null : new DeviceIdentity(id, "android_id");
    }
}
