// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: UserPreferences.
package com.netease.nimlib.biz;

/** Settings of the logged-in user (in memory for the process). */
public final class UserPreferences {

    private static volatile boolean mixPushEnabled;

    private UserPreferences() {
    }

    public static void setMixPushEnabled(boolean enabled) {
        mixPushEnabled = enabled;
    }

    public static boolean isMixPushEnabled() {
        return mixPushEnabled;
    }
}
