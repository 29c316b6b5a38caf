// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: MixPushToken.
package com.netease.nimlib.mixpush.registration;

/** The token a push platform gave the device; the saved one is kept for the process. */
public class MixPushToken {

    private static MixPushToken saved;

    private final int pushType;
    private final String token;
    private final String extra;

    public MixPushToken(int pushType, String token, String extra) {
        this.pushType = pushType;
        this.token = token;
        this.extra = extra;
    }

    public int getPushType() {
        return pushType;
    }

    public String getToken() {
        return token;
    }

    public String getExtra() {
        return extra;
    }

    /** Invalid without a platform or a token. */
    public boolean isInvalid() {
        return pushType <= 0 || token == null || token.isEmpty();
    }

    public static synchronized void save(MixPushToken t) {
        saved = t;
    }

    public static synchronized MixPushToken getSaved() {
        return saved;
    }
}
