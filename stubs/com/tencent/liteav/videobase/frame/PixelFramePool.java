// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.videobase.frame): PixelFramePool, reuses frames of the same size, buffer type and format;
// a new frame gets a buffer of its format's size (RGBA 4 bytes a pixel, the YUV formats 1.5).
package com.tencent.liteav.videobase.frame;

import com.tencent.liteav.videobase.constants.VideoConstants.PixelBufferType;
import com.tencent.liteav.videobase.constants.VideoConstants.PixelFormatType;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class PixelFramePool {
    private final List<PixelFrame> free = new ArrayList<>();
    private boolean destroyed;

    public synchronized PixelFrame obtain(int width, int height, PixelBufferType bufferType, PixelFormatType format) {
        for (int i = 0; i < free.size(); i++) {
            PixelFrame f = free.get(i);
            if (f.getWidth() == width && f.getHeight() == height && f.getPixelBufferType() == bufferType && f.getPixelFormatType() == format) {
                free.remove(i);
                f.reuse();
                return f;
            }
        }
        PixelFrame f = new PixelFrame();
        f.setWidth(width);
        f.setHeight(height);
        f.setPixelBufferType(bufferType);
        f.setPixelFormatType(format);
        int size = format == PixelFormatType.RGBA ? width * height * 4 : width * height * 3 / 2;
        if (bufferType == PixelBufferType.BYTE_BUFFER) f.setBuffer(ByteBuffer.allocateDirect(size));
        else if (bufferType == PixelBufferType.BYTE_ARRAY) f.setData(new byte[size]);
        f.pool = this;
        return f;
    }

    synchronized void giveBack(PixelFrame frame) { if (!destroyed) free.add(frame); }

    public synchronized void destroy() { destroyed = true; free.clear(); }
}
