// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): FpsCounter.
package com.tencent.liteav.videobase.utils;

public class FpsCounter {
}
