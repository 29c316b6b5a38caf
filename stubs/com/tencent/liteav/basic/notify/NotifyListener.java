// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.basic.notify): NotifyListener, SDK event callbacks.
package com.tencent.liteav.basic.notify;

import android.os.Bundle;

public interface NotifyListener {
    void onNotifyEvent(int event, Bundle param);
}
