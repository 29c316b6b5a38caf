// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): PixelFramePool.
package com.tencent.liteav.videobase.frame;

public class PixelFramePool {
}
