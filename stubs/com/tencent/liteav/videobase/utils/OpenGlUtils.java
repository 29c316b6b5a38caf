// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.videobase.utils): OpenGlUtils, GL helpers over the in-memory textures of TexturePool:
// vertex/texture-coordinate buffers, the viewport, reading the bound framebuffer, copies and YUV 4:2:0 layout changes.
package com.tencent.liteav.videobase.utils;

import com.tencent.liteav.videobase.constants.VideoConstants.PixelFormatType;
import com.tencent.liteav.videobase.frame.TexturePool;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class OpenGlUtils {
    private static final int[] viewport = new int[4];

    private static FloatBuffer floats(float[] v) {
        FloatBuffer b = ByteBuffer.allocateDirect(v.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        b.put(v).position(0);
        return b;
    }

    public static FloatBuffer createNormalCubeVerticesBuffer() { return floats(new float[]{-1, -1, 1, -1, -1, 1, 1, 1}); }

    public static FloatBuffer createTextureCoordsBuffer(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        float[][] corners = {{0, 0}, {1, 0}, {0, 1}, {1, 1}};
        float[] out = new float[8];
        int turns = rotation == null ? 0 : rotation.ordinal();
        for (int i = 0; i < 4; i++) {
            float x = corners[i][0], y = corners[i][1];
            for (int t = 0; t < turns; t++) { float nx = y; y = 1 - x; x = nx; }
            if (flipHorizontal) x = 1 - x;
            if (flipVertical) y = 1 - y;
            out[2 * i] = x;
            out[2 * i + 1] = y;
        }
        return floats(out);
    }

    /**
     * Only records the rectangle, and nothing in this stub reads it back, so readPixels and
     * PixelFrameRenderer ignore it; the OpenGL call it is named for instead sets the area that
     * later drawing maps into.
     */
    public static synchronized void glViewport(int x, int y, int width, int height) {
        viewport[0] = x; viewport[1] = y; viewport[2] = width; viewport[3] = height;
    }

    /** Copies width x height RGBA pixels at (x, y) of the bound framebuffer into a ByteBuffer or byte[]. */
    public static void readPixels(int x, int y, int width, int height, Object output) {
        // Unlike glReadPixels, which reads the framebuffer bound in the current GL context, this
        // reads the texture whose bindFramebuffer ran last on any thread, because the binding here
        // is one process-wide static.
        TexturePool.TextureFrame fb = TexturePool.boundFramebuffer();
        if (fb == null) return;
        ByteBuffer src = fb.pixels();
        int row = width * 4;
        byte[] line = new byte[row];
        for (int r = 0; r < height && y + r < fb.getHeight(); r++) {
            int n = Math.min(row, (fb.getWidth() - x) * 4);
            for (int i = 0; i < n; i++) line[i] = src.get(((y + r) * fb.getWidth() + x) * 4 + i);
            int at = r * row;
            if (output instanceof ByteBuffer) {
                ByteBuffer o = (ByteBuffer) output;
                for (int i = 0; i < n && at + i < o.capacity(); i++) o.put(at + i, line[i]);
            } else if (output instanceof byte[]) {
                byte[] o = (byte[]) output;
                System.arraycopy(line, 0, o, Math.min(at, o.length), Math.max(0, Math.min(n, o.length - at)));
            }
        }
    }

    public static void copyDataFromByteBufferToByteBuffer(ByteBuffer src, ByteBuffer dst, int size) {
        for (int i = 0; i < size && i < src.capacity() && i < dst.capacity(); i++) dst.put(i, src.get(i));
    }

    public static void copyDataFromByteBufferToByteArray(ByteBuffer src, byte[] dst, int size) {
        for (int i = 0; i < size && i < src.capacity() && i < dst.length; i++) dst[i] = src.get(i);
    }

    public static void copyDataFromByteArrayToByteBuffer(byte[] src, ByteBuffer dst, int size) {
        for (int i = 0; i < size && i < src.length && i < dst.capacity(); i++) dst.put(i, src[i]);
    }

    /** Rearranges a YUV 4:2:0 picture between I420, NV12 and NV21 (source a ByteBuffer or byte[]). */
    public static void transformYuvFormat(PixelFormatType srcFormat, Object src, PixelFormatType dstFormat, ByteBuffer dst, int width, int height) {
        if (src == null || dst == null) return;
        ByteBuffer in = src instanceof byte[] ? ByteBuffer.wrap((byte[]) src) : (ByteBuffer) src;
        int ySize = width * height, c = ((width + 1) / 2) * ((height + 1) / 2);
        if (in.capacity() < ySize + 2 * c || dst.capacity() < ySize + 2 * c) return;
        for (int i = 0; i < ySize; i++) dst.put(i, in.get(i));
        for (int i = 0; i < c; i++) {
            byte u, v;
            if (srcFormat == PixelFormatType.I420) { u = in.get(ySize + i); v = in.get(ySize + c + i); }
            else if (srcFormat == PixelFormatType.NV12) { u = in.get(ySize + 2 * i); v = in.get(ySize + 2 * i + 1); }
            else { v = in.get(ySize + 2 * i); u = in.get(ySize + 2 * i + 1); }
            if (dstFormat == PixelFormatType.I420) { dst.put(ySize + i, u); dst.put(ySize + c + i, v); }
            else if (dstFormat == PixelFormatType.NV12) { dst.put(ySize + 2 * i, u); dst.put(ySize + 2 * i + 1, v); }
            else { dst.put(ySize + 2 * i, v); dst.put(ySize + 2 * i + 1, u); }
        }
    }
}
