// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): start-up options of the IM client.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.mixpush.MixPushConfig;

public class SDKOptions {
    public String sdkStorageRootPath;
    public MixPushConfig mixPushConfig;
    /** The app key the SDK signs in under. */
    public String appKey;
    /** Whether the SDK reports its error log (off here: there is no report server). */
    public boolean reportImLog;
    /** Whether read state is synced per session (then roaming messages only update sessions). */
    public boolean sessionReadAck;
}
