// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): NotifyListener.
package com.tencent.liteav.basic.notify;

public interface NotifyListener {
}
