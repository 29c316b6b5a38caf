// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): a camera frame held in an OpenGL texture. The
// texture is only referenced (id, type, transform); reading it back needs a GPU, which the stand-in has not, so a
// read-back gives a black picture of the frame's size. The release action runs when the last reference goes.
package com.netease.nrtc.video.frame;

import android.graphics.Matrix;

import com.netease.nrtc.sdk.video.VideoFrame;
import com.netease.nrtc.video.gl.SurfaceTextureHelper;

import java.util.concurrent.atomic.AtomicInteger;

public class TextureBufferWrapper implements VideoFrame.TextureBuffer {
    private static final int FORMAT_I420 = 1;
    private static final int FORMAT_TEXTURE = 16;

    private final int width, height, textureId;
    private final Type type;
    private final Matrix transformMatrix;
    private final SurfaceTextureHelper helper;
    private final Runnable releaseCallback;
    private final AtomicInteger refs = new AtomicInteger(1);

    public TextureBufferWrapper(int width, int height, Type type, int textureId, Matrix transformMatrix,
                                SurfaceTextureHelper helper, Runnable releaseCallback) {
        this.width = width;
        this.height = height;
        this.type = type;
        this.textureId = textureId;
        this.transformMatrix = transformMatrix != null ? transformMatrix : new Matrix();
        this.helper = helper;
        this.releaseCallback = releaseCallback;
    }

    /** A new buffer over the same texture, mirrored and rotated through its matrix; it keeps the source alive. */
    public static VideoFrame.TextureBuffer transform(TextureBufferWrapper source, boolean mirrorX, boolean mirrorY, int rotation) {
        Matrix m = new Matrix(source.transformMatrix);
        m.preTranslate(0.5f, 0.5f);
        m.preScale(mirrorX ? -1f : 1f, mirrorY ? -1f : 1f);
        m.preRotate(rotation);
        m.preTranslate(-0.5f, -0.5f);
        boolean swap = rotation % 180 != 0;
        source.retain();
        return new TextureBufferWrapper(swap ? source.height : source.width, swap ? source.width : source.height,
                source.type, source.textureId, m, source.helper, source::release);
    }

    @Override public Type getType() { return type; }
    @Override public int getTextureId() { return textureId; }
    @Override public Matrix getTransformMatrix() { return transformMatrix; }
    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }
    @Override public int getFormat() { return FORMAT_TEXTURE; }
    @Override public void retain() { refs.incrementAndGet(); }

    @Override
    public void release() {
        if (refs.decrementAndGet() == 0 && releaseCallback != null) releaseCallback.run();
    }

    @Override
    public VideoFrame.Buffer cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight) {
        Matrix m = new Matrix(transformMatrix);
        m.preTranslate(cropX / (float) width, cropY / (float) height);
        m.preScale(cropWidth / (float) width, cropHeight / (float) height);
        retain();
        return new TextureBufferWrapper(scaleWidth, scaleHeight, type, textureId, m, helper, this::release);
    }

    @Override
    public VideoFrame.Buffer rotate(int degrees) {
        return transform(this, false, false, degrees);
    }

    @Override
    public VideoFrame.Buffer mirror(boolean horizontal, boolean vertical) {
        return transform(this, horizontal, vertical, 0);
    }

    @Override
    public VideoFrame.Buffer toFormat(int format) {
        int w = Math.max(width, 1), h = Math.max(height, 1), ys = w * h;
        byte[] black = new byte[ys + 2 * ((w + 1) / 2) * ((h + 1) / 2)];
        java.util.Arrays.fill(black, ys, black.length, (byte) 128);
        try {
            VideoFrame.Buffer i420 = VideoFrame.asBuffer(black, FORMAT_I420, w, h);
            return format == 0 || format == FORMAT_I420 ? i420 : i420.toFormat(format);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean toBytes(byte[] out) {
        return false;
    }
}
