// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): CpuUtil.
package com.tencent.liteav.basic.util;

public class CpuUtil {
}
