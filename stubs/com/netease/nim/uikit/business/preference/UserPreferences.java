// Stand-in for the NIM UI kit (com.netease.nim.uikit): kit user settings kept in the app's SharedPreferences.
package com.netease.nim.uikit.business.preference;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public final class UserPreferences {
    private static final String EAR_PHONE_MODE = "KEY_EARPHONE_MODE";
    private static final String MIX_PUSH = "KEY_MIX_PUSH";

    private UserPreferences() { }

    public static boolean isEarPhoneModeEnable() {
        return prefs().getBoolean(EAR_PHONE_MODE, true);
    }

    public static void setEarPhoneModeEnable(boolean on) {
        prefs().edit().putBoolean(EAR_PHONE_MODE, on).apply();
    }

    public static void setMixPushEnabled(boolean on) {
        prefs().edit().putBoolean(MIX_PUSH, on).apply();
    }

    private static SharedPreferences prefs() {
        return application().getSharedPreferences("UIKit.UserPreferences", Context.MODE_PRIVATE);
    }

    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
