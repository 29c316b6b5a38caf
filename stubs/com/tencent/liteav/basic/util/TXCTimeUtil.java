// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): TXCTimeUtil.
package com.tencent.liteav.basic.util;

public class TXCTimeUtil {
}
