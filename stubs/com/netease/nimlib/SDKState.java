// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: SDKState.
package com.netease.nimlib;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

/** The login state of the SDK. */
public final class SDKState {

    private SDKState() {
    }

    public static StatusCode getStatus() {
        return NIMClient.getStatus();
    }
}
