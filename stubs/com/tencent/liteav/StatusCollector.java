// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): StatusCollector.
package com.tencent.liteav;

public class StatusCollector {
}
