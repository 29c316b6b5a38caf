// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): entry point of the in-process IM client; services come from NimCloud.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

public final class NIMClient {
    private static final NimCloud.Services SERVICES = new NimCloud.Services();
    private static final NimCloud.MsgObservers OBSERVERS = new NimCloud.MsgObservers();
    private static final NimCloud.RoomObservers ROOM_OBSERVERS = new NimCloud.RoomObservers();

    private NIMClient() { }

    /** Sets up the client; with login info it logs in at once, as the real SDK's auto login. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NimCloud.init(context, info);
        com.netease.nimlib.NimCore.init(context, options);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        if (type.isInstance(SERVICES)) return (T) SERVICES;
        if (type.isInstance(OBSERVERS)) return (T) OBSERVERS;
        if (type.isInstance(ROOM_OBSERVERS)) return (T) ROOM_OBSERVERS;
        throw new IllegalArgumentException("no such IM service: " + type.getName());
    }

    /** The account logged in, or null. */
    public static String getCurrentAccount() {
        return NimCloud.account;
    }

    public static StatusCode getStatus() {
        return NimCloud.status;
    }

    /**
     * Only a flag is stored, and nothing in this stub reads it, unlike the SDK, which turns
     * new-message notifications on or off.
     */
    public static void toggleNotification(boolean on) {
        NimCloud.notificationEnabled = on;
    }
}
