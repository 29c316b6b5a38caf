// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.videobase.frame): PixelFrame, one video frame (a texture id, a byte array or a byte buffer)
// with its size, format, rotation and timestamp. retain/release count its users; a pooled frame returns to its pool
// when the last user releases it.
package com.tencent.liteav.videobase.frame;

import com.tencent.liteav.videobase.constants.VideoConstants.PixelBufferType;
import com.tencent.liteav.videobase.constants.VideoConstants.PixelFormatType;
import com.tencent.liteav.videobase.utils.Rotation;

import java.nio.ByteBuffer;

public class PixelFrame {
    private int width, height, textureId = -1;
    private Rotation rotation = Rotation.NORMAL;
    private boolean mirrorHorizontal;
    private PixelBufferType bufferType = PixelBufferType.BYTE_ARRAY;
    private PixelFormatType formatType = PixelFormatType.I420;
    private byte[] data;
    private ByteBuffer buffer;
    private long timestamp;
    private Object sharedContext;
    private int refs = 1;
    PixelFramePool pool;

    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public Rotation getRotation() { return rotation; }
    public void setRotation(Rotation rotation) { this.rotation = rotation; }
    public boolean isMirrorHorizontal() { return mirrorHorizontal; }
    public void setMirrorHorizontal(boolean mirror) { this.mirrorHorizontal = mirror; }
    public PixelBufferType getPixelBufferType() { return bufferType; }
    public void setPixelBufferType(PixelBufferType type) { this.bufferType = type; }
    public PixelFormatType getPixelFormatType() { return formatType; }
    public void setPixelFormatType(PixelFormatType type) { this.formatType = type; }
    public int getTextureId() { return textureId; }
    public void setTextureId(int textureId) { this.textureId = textureId; }
    public byte[] getData() { return data; }
    void setData(byte[] data) { this.data = data; }
    public ByteBuffer getBuffer() { return buffer; }
    void setBuffer(ByteBuffer buffer) { this.buffer = buffer; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    void setSharedContext(Object context) { sharedContext = context; }

    public synchronized void retain() { refs++; }

    public void release() {
        PixelFramePool p;
        synchronized (this) {
            if (refs <= 0 || --refs > 0) return;
            p = pool;
        }
        if (p != null) p.giveBack(this);
    }

    synchronized void reuse() { refs = 1; timestamp = 0; }
}
