// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): Nv12Converter.
package com.tencent.liteav.videobase.yuv;

public class Nv12Converter {
}
