// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): PixelFrameRenderer.
package com.tencent.liteav.videobase.frame;

public class PixelFrameRenderer {
}
