// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): holds the app's vendor-push handler; no vendor push service reaches this process.
package com.netease.nimlib.sdk.mixpush;

public final class NIMPushClient {
    private static MixPushMessageHandler handler;

    private NIMPushClient() { }

    public static void registerMixPushMessageHandler(MixPushMessageHandler h) {
        // The handler is only stored here and never called; the real SDK calls it when a vendor
        // push notification is tapped.
        handler = h;
    }
}
