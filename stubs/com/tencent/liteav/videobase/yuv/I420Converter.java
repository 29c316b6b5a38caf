// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav): I420Converter.
package com.tencent.liteav.videobase.yuv;

public class I420Converter {
}
