// Stand-in for the Tencent LiteAV live SDK (com.tencent.live2): V2TXLivePusherObserver, the pusher's callbacks
// (no-ops unless overridden).
package com.tencent.live2;

import android.os.Bundle;

/**
 * Only these three callbacks exist here, unlike the SDK's observer, which also declares others
 * such as onError and onSnapshotComplete.
 */
public abstract class V2TXLivePusherObserver {
    public void onWarning(int code, String msg, Bundle extraInfo) {}
    public void onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus status, String msg, Bundle extraInfo) {}
    public void onStatisticsUpdate(V2TXLiveDef.V2TXLivePusherStatistics statistics) {}
}
