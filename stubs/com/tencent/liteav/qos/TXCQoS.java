// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): TXCQoS.
package com.tencent.liteav.qos;

public class TXCQoS {
}
