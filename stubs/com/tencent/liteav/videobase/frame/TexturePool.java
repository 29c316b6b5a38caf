// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.videobase.frame): TexturePool. There is no GPU here: a texture is an RGBA pixel buffer in
// memory with an id (known process-wide, so a frame can name a texture by id); the framebuffer bound last is where
// OpenGlUtils.readPixels reads. The pool reuses recycled textures of the same size.
package com.tencent.liteav.videobase.frame;

import com.tencent.liteav.videobase.constants.VideoConstants.PixelBufferType;
import com.tencent.liteav.videobase.constants.VideoConstants.PixelFormatType;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TexturePool {
    private static final Map<Integer, TextureFrame> textures = new HashMap<>();
    private static int nextId = 1;
    private static TextureFrame bound;
    private final List<TextureFrame> free = new ArrayList<>();

    public synchronized TextureFrame obtain(int width, int height) {
        for (int i = 0; i < free.size(); i++) {
            TextureFrame t = free.get(i);
            if (t.width == width && t.height == height) return free.remove(i);
        }
        TextureFrame t = new TextureFrame(width, height);
        synchronized (TexturePool.class) {
            t.textureId = nextId++;
            textures.put(t.textureId, t);
        }
        return t;
    }

    public synchronized void recycle(TextureFrame frame) { if (frame != null && !free.contains(frame)) free.add(frame); }

    /** The texture with this id, or null. */
    public static synchronized TextureFrame find(int textureId) { return textures.get(textureId); }

    /** The framebuffer bound last, or null. */
    public static synchronized TextureFrame boundFramebuffer() { return bound; }

    public static class TextureFrame {
        private final int width, height;
        private int textureId;
        final ByteBuffer pixels;

        TextureFrame(int width, int height) {
            this.width = width;
            this.height = height;
            pixels = ByteBuffer.allocateDirect(Math.max(1, width * height * 4));
        }

        public int getWidth() { return width; }

        public int getHeight() { return height; }

        public int getTextureId() { return textureId; }

        /** The RGBA bytes of this texture, row by row. */
        public ByteBuffer pixels() { return pixels; }

        public void bindFramebuffer() { synchronized (TexturePool.class) { bound = this; } }

        public TextureHolder getTextureHolder() { return new TextureHolder(this); }
    }

    public static class TextureHolder {
        private final TextureFrame texture;

        TextureHolder(TextureFrame texture) { this.texture = texture; }

        public PixelFrame toPixelFrame(Object sharedContext) {
            PixelFrame f = new PixelFrame();
            f.setWidth(texture.width);
            f.setHeight(texture.height);
            f.setPixelBufferType(PixelBufferType.TEXTURE_2D);
            f.setPixelFormatType(PixelFormatType.RGBA);
            f.setTextureId(texture.textureId);
            f.setSharedContext(sharedContext);
            return f;
        }
    }
}
