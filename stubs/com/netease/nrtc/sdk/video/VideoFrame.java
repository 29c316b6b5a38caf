// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): a video frame. It is both the engine's immutable
// frame (a reference-counted pixel buffer with its rotation and capture time) and the mutable frame handed to a
// frame filter, whose public fields the filter rewrites in place. Pixel work (crop, scale, rotate, mirror,
// I420/NV21 conversion) is done in plain Java; a texture has no pixels here, there is no GPU or codec behind it.
package com.netease.nrtc.sdk.video;

import java.util.concurrent.atomic.AtomicInteger;

public class VideoFrame {
    // Pixel format codes: 0 means "the buffer's own format" when converting.
    private static final int FORMAT_SAME = 0;
    private static final int FORMAT_I420 = 1;
    private static final int FORMAT_NV21 = 2;

    // Fields of the filter frame, rewritten in place by a frame filter.
    public byte[] data;
    public byte[] dataMirror;
    public int dataLen;
    public int width;
    public int height;
    public int format;
    public int rotation;
    public boolean dualInput;

    private final Buffer buffer;
    private final long timestampMs;

    /** An empty filter frame whose fields are filled by the pipeline. */
    public VideoFrame() {
        this.buffer = null;
        this.timestampMs = 0;
    }

    public VideoFrame(Buffer buffer, int rotation, long timestampMs) {
        if (buffer == null) throw new IllegalArgumentException("buffer is null");
        if (rotation % 90 != 0) throw new IllegalArgumentException("rotation must be a multiple of 90");
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampMs = timestampMs;
        this.width = buffer.getWidth();
        this.height = buffer.getHeight();
        this.format = buffer.getFormat();
    }

    public Buffer getBuffer() { return buffer; }

    public int getRotation() { return rotation; }

    public long getTimestampMs() { return timestampMs; }

    public int getRotatedWidth() { return rotation % 180 == 0 ? width : height; }

    public int getRotatedHeight() { return rotation % 180 == 0 ? height : width; }

    public void retain() { if (buffer != null) buffer.retain(); }

    public void release() { if (buffer != null) buffer.release(); }

    /** Wraps I420 or NV21 bytes of the given size; fails when the format is not a byte format or the data is short. */
    public static Buffer asBuffer(byte[] data, int format, int width, int height) throws IllegalAccessException {
        if (format != FORMAT_I420 && format != FORMAT_NV21) throw new IllegalAccessException("not a byte format: " + format);
        if (width <= 0 || height <= 0 || data == null || data.length < frameSize(width, height)) {
            throw new IllegalAccessException("data too short for " + width + "x" + height);
        }
        return new PixelBuffer(data, format, width, height);
    }

    private static int frameSize(int w, int h) { return w * h + 2 * ((w + 1) / 2) * ((h + 1) / 2); }

    /** Pixel data of a frame; format is one of the engine's pixel format codes. */
    public interface Buffer {
        int getWidth();
        int getHeight();
        int getFormat();
        void retain();
        void release();
        Buffer cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight);
        Buffer rotate(int degrees);
        Buffer mirror(boolean horizontal, boolean vertical);
        Buffer toFormat(int format);
        boolean toBytes(byte[] out);
    }

    /** A frame held in an OpenGL texture. */
    public interface TextureBuffer extends Buffer {
        enum Type { OES, RGB }

        Type getType();
        int getTextureId();
        android.graphics.Matrix getTransformMatrix();
    }

    /** I420 or NV21 bytes; every operation makes a new buffer. */
    private static final class PixelBuffer implements Buffer {
        private final byte[] data;
        private final int format, width, height;
        private final AtomicInteger refs = new AtomicInteger(1);

        PixelBuffer(byte[] data, int format, int width, int height) {
            this.data = data;
            this.format = format;
            this.width = width;
            this.height = height;
        }

        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public int getFormat() { return format; }
        @Override public void retain() { refs.incrementAndGet(); }
        @Override public void release() { refs.decrementAndGet(); }

        // planes: [0]=Y (w*h), [1]=U, [2]=V (cw*ch each)
        private byte[][] planes() {
            int cw = (width + 1) / 2, ch = (height + 1) / 2, ys = width * height;
            byte[] y = java.util.Arrays.copyOf(data, ys), u = new byte[cw * ch], v = new byte[cw * ch];
            if (format == FORMAT_I420) {
                System.arraycopy(data, ys, u, 0, u.length);
                System.arraycopy(data, ys + u.length, v, 0, v.length);
            } else {
                for (int i = 0; i < u.length; i++) { v[i] = data[ys + 2 * i]; u[i] = data[ys + 2 * i + 1]; }
            }
            return new byte[][] {y, u, v};
        }

        private static PixelBuffer of(byte[][] p, int w, int h, int format) {
            int cw = (w + 1) / 2, ys = w * h;
            byte[] out = new byte[frameSize(w, h)];
            System.arraycopy(p[0], 0, out, 0, ys);
            if (format == FORMAT_I420) {
                System.arraycopy(p[1], 0, out, ys, p[1].length);
                System.arraycopy(p[2], 0, out, ys + p[1].length, p[2].length);
            } else {
                for (int i = 0; i < p[1].length; i++) { out[ys + 2 * i] = p[2][i]; out[ys + 2 * i + 1] = p[1][i]; }
            }
            return new PixelBuffer(out, format, w, h);
        }

        /** Maps each destination pixel (dx, dy) of a plane to a source pixel through op. */
        private interface Map { int src(int dx, int dy, int sw, int sh, int dw, int dh); }

        private Buffer transform(int dw, int dh, Map m) {
            byte[][] p = planes(), q = new byte[3][];
            for (int k = 0; k < 3; k++) {
                int sw = k == 0 ? width : (width + 1) / 2, sh = k == 0 ? height : (height + 1) / 2;
                int ow = k == 0 ? dw : (dw + 1) / 2, oh = k == 0 ? dh : (dh + 1) / 2;
                q[k] = new byte[ow * oh];
                for (int y = 0; y < oh; y++) for (int x = 0; x < ow; x++) q[k][y * ow + x] = p[k][m.src(x, y, sw, sh, ow, oh)];
            }
            return of(q, dw, dh, format);
        }

        @Override
        public Buffer cropAndScale(int cx, int cy, int cw, int ch, int sw, int sh) {
            if (cw <= 0 || ch <= 0 || sw <= 0 || sh <= 0 || cx < 0 || cy < 0 || cx + cw > width || cy + ch > height) {
                throw new IllegalArgumentException("bad crop/scale");
            }
            return transform(sw, sh, (x, y, pw, ph, ow, oh) -> {
                int plane = pw == width ? 1 : 2;
                int sx = cx / plane + x * ((cw + plane - 1) / plane) / ow, sy = cy / plane + y * ((ch + plane - 1) / plane) / oh;
                return Math.min(sy, ph - 1) * pw + Math.min(sx, pw - 1);
            });
        }

        @Override
        public Buffer rotate(int degrees) {
            int d = ((degrees % 360) + 360) % 360;
            if (d % 90 != 0) throw new IllegalArgumentException("rotation must be a multiple of 90");
            boolean swap = d % 180 != 0;
            return transform(swap ? height : width, swap ? width : height, (x, y, pw, ph, ow, oh) -> {
                switch (d) {
                    case 90: return (ph - 1 - x) * pw + y;
                    case 180: return (ph - 1 - y) * pw + (pw - 1 - x);
                    case 270: return x * pw + (pw - 1 - y);
                    default: return y * pw + x;
                }
            });
        }

        @Override
        public Buffer mirror(boolean horizontal, boolean vertical) {
            return transform(width, height, (x, y, pw, ph, ow, oh) ->
                    (vertical ? ph - 1 - y : y) * pw + (horizontal ? pw - 1 - x : x));
        }

        @Override
        public Buffer toFormat(int target) {
            int f = target == FORMAT_SAME ? format : target;
            if (f != FORMAT_I420 && f != FORMAT_NV21) throw new IllegalArgumentException("unsupported format " + target);
            return of(planes(), width, height, f);
        }

        @Override
        public boolean toBytes(byte[] out) {
            int n = frameSize(width, height);
            if (out == null || out.length < n) return false;
            System.arraycopy(data, 0, out, 0, n);
            return true;
        }
    }
}
