// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): an NV21 camera preview frame as a video buffer.
package com.netease.nrtc.video.frame;

import com.netease.nrtc.sdk.video.VideoFrame;

public final class JavaNV21Buffer implements VideoFrame.Buffer {
    private static final int FORMAT_NV21 = 2;
    private final VideoFrame.Buffer pixels;

    private JavaNV21Buffer(VideoFrame.Buffer pixels) {
        this.pixels = pixels;
    }

    /** Wraps the preview bytes without copying; they must hold a whole width x height NV21 picture. */
    public static JavaNV21Buffer wrap(byte[] data, int width, int height) {
        try {
            return new JavaNV21Buffer(VideoFrame.asBuffer(data, FORMAT_NV21, width, height));
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    @Override public int getWidth() { return pixels.getWidth(); }
    @Override public int getHeight() { return pixels.getHeight(); }
    @Override public int getFormat() { return FORMAT_NV21; }
    @Override public void retain() { pixels.retain(); }
    @Override public void release() { pixels.release(); }

    @Override
    public VideoFrame.Buffer cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight) {
        return pixels.cropAndScale(cropX, cropY, cropWidth, cropHeight, scaleWidth, scaleHeight);
    }

    @Override public VideoFrame.Buffer rotate(int degrees) { return pixels.rotate(degrees); }
    @Override public VideoFrame.Buffer mirror(boolean horizontal, boolean vertical) { return pixels.mirror(horizontal, vertical); }
    @Override public VideoFrame.Buffer toFormat(int format) { return pixels.toFormat(format); }
    @Override public boolean toBytes(byte[] out) { return pixels.toBytes(out); }
}
