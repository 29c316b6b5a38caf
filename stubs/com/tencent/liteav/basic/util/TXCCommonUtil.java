// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): TXCCommonUtil.
package com.tencent.liteav.basic.util;

public class TXCCommonUtil {
}
