// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: MixPushState.
package com.netease.nimlib.mixpush;

/** The push platform chosen for the device: 0 when none is supported. */
public final class MixPushState {

    private static volatile int pushType;

    private MixPushState() {
    }

    public static int getPushType() {
        return pushType;
    }

    public static void setPushType(int type) {
        pushType = type;
    }

    public static void reset() {
        pushType = 0;
    }
}
