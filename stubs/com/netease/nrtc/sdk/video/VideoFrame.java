// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): a video frame, a reference-counted pixel buffer
// with its rotation and capture time. Frames are made in-process; there is no camera or codec behind them.
package com.netease.nrtc.sdk.video;

public class VideoFrame {
    private final Buffer buffer;
    private final int rotation;
    private final long timestampMs;

    public VideoFrame(Buffer buffer, int rotation, long timestampMs) {
        if (buffer == null) throw new IllegalArgumentException("buffer is null");
        if (rotation % 90 != 0) throw new IllegalArgumentException("rotation must be a multiple of 90");
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampMs = timestampMs;
    }

    public Buffer getBuffer() { return buffer; }

    public int getRotation() { return rotation; }

    public long getTimestampMs() { return timestampMs; }

    public int getRotatedWidth() { return rotation % 180 == 0 ? buffer.getWidth() : buffer.getHeight(); }

    public int getRotatedHeight() { return rotation % 180 == 0 ? buffer.getHeight() : buffer.getWidth(); }

    public void retain() { buffer.retain(); }

    public void release() { buffer.release(); }

    /** Pixel data of a frame; format is one of the engine's pixel format codes. */
    public interface Buffer {
        int getWidth();
        int getHeight();
        int getFormat();
        void retain();
        void release();
        Buffer cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight);
        Buffer rotate(int degrees);
        Buffer toFormat(int format) throws IllegalAccessException;
        boolean toBytes(byte[] out) throws IllegalAccessException;
    }

    /** A frame held in an OpenGL texture. */
    public interface TextureBuffer extends Buffer {
        enum Type { OES, RGB }

        Type getType();
        int getTextureId();
        android.graphics.Matrix getTransformMatrix();
    }
}
