// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.videobase.yuv): Nv12Converter, converts an RGBA texture to NV12 bytes (on the CPU).
package com.tencent.liteav.videobase.yuv;

import com.tencent.liteav.videobase.processor.TextureFilter;

import java.nio.ByteBuffer;

public class Nv12Converter extends TextureFilter {
    @Override
    protected void process(ByteBuffer rgba, int w, int h, ByteBuffer out) { rgbaToYuv(rgba, w, h, out, false, true); }
}
