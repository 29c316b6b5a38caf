// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): QosListener.
package com.tencent.liteav.qos;

public interface QosListener {
}
