// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): start-up options of the IM client.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.mixpush.MixPushConfig;

public class SDKOptions {
    public String sdkStorageRootPath;
    public MixPushConfig mixPushConfig;
}
