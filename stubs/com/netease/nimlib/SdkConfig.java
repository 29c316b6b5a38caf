// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: SdkConfig.
package com.netease.nimlib;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;

/** The account and options the SDK runs under. */
public final class SdkConfig {

    private SdkConfig() {
    }

    public static String getCurrentAccount() {
        return NIMClient.getCurrentAccount();
    }

    public static SDKOptions getOptions() {
        return NimCore.getOptions();
    }
}
