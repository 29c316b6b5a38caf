// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): TexturePool.
package com.tencent.liteav.videobase.frame;

public class TexturePool {
}
