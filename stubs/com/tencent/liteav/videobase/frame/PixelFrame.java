// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): PixelFrame.
package com.tencent.liteav.videobase.frame;

public class PixelFrame {
}
