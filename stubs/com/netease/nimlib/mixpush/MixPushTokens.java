// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: MixPushTokens.
package com.netease.nimlib.mixpush;

import com.netease.nimlib.mixpush.registration.MixPushToken;

/** The token saved for a push platform. */
public final class MixPushTokens {

    private MixPushTokens() {
    }

    /** The saved token when it belongs to that platform, else null. */
    public static String getToken(int pushType) {
        MixPushToken saved = MixPushToken.getSaved();
        return saved != null && saved.getPushType() == pushType ? saved.getToken() : null;
    }
}
