// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): Nv21Converter.
package com.tencent.liteav.videobase.yuv;

public class Nv21Converter {
}
