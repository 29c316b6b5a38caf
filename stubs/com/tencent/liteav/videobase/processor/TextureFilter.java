// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.videobase.processor): TextureFilter, draws a source texture into a target texture (on
// the CPU: see TexturePool). The plain filter copies the picture; subclasses convert it.
package com.tencent.liteav.videobase.processor;

import com.tencent.liteav.videobase.frame.TexturePool;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public class TextureFilter {
    protected int width, height;
    protected TexturePool texturePool;
    private boolean initialized;

    public void setTexturePool(TexturePool pool) { texturePool = pool; }

    public void initialize(int width, int height) {
        this.width = width;
        this.height = height;
        initialized = true;
    }

    public void uninitialize() { initialized = false; }

    /**
     * Here vertices and texCoords are ignored and the whole source is copied as is, whereas a GL
     * filter maps the picture through these buffers, so any crop, flip or turn given through them
     * has no effect in this stub.
     */
    public void draw(int textureId, TexturePool.TextureFrame target, FloatBuffer vertices, FloatBuffer texCoords) {
        TexturePool.TextureFrame src = TexturePool.find(textureId);
        if (!initialized || src == null || target == null) return;
        process(src.pixels(), src.getWidth(), src.getHeight(), target.pixels());
    }

    /** Writes the converted picture of an RGBA source into the target's bytes. */
    protected void process(ByteBuffer rgba, int w, int h, ByteBuffer out) {
        ByteBuffer in = rgba.duplicate();
        in.clear();
        ByteBuffer o = out.duplicate();
        o.clear();
        in.limit(Math.min(in.capacity(), o.capacity()));
        o.put(in);
    }

    /** RGBA (BT.601, studio range) to planar or semi-planar YUV 4:2:0; uFirst/vFirst pick the chroma order. */
    protected static void rgbaToYuv(ByteBuffer rgba, int w, int h, ByteBuffer out, boolean planar, boolean uFirst) {
        int ySize = w * h, cw = (w + 1) / 2, ch = (h + 1) / 2;
        if (out.capacity() < ySize + 2 * cw * ch) return;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = (y * w + x) * 4;
                int r = rgba.get(p) & 0xff, g = rgba.get(p + 1) & 0xff, b = rgba.get(p + 2) & 0xff;
                out.put(y * w + x, (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16));
                if ((x & 1) == 0 && (y & 1) == 0) {
                    int u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                    int v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                    int c = (y / 2) * cw + x / 2;
                    if (planar) {
                        out.put(ySize + c, (byte) (uFirst ? u : v));
                        out.put(ySize + cw * ch + c, (byte) (uFirst ? v : u));
                    } else {
                        out.put(ySize + 2 * c, (byte) (uFirst ? u : v));
                        out.put(ySize + 2 * c + 1, (byte) (uFirst ? v : u));
                    }
                }
            }
        }
    }
}
