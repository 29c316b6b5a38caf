// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): TextureFilter.
package com.tencent.liteav.videobase.processor;

public class TextureFilter {
}
