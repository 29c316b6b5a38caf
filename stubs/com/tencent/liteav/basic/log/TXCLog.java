// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): TXCLog.
package com.tencent.liteav.basic.log;

public class TXCLog {
}
