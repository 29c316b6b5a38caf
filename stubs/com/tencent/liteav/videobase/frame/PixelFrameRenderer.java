// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav.videobase.frame): PixelFrameRenderer, draws a texture frame into a target texture of the
// renderer's size, applying the frame's rotation and horizontal mirror and the scale type (nearest pixel, on the
// CPU: see TexturePool).
package com.tencent.liteav.videobase.frame;

import com.tencent.liteav.videobase.constants.VideoConstants.ScaleType;
import com.tencent.liteav.videobase.utils.Rotation;

import java.nio.ByteBuffer;

public class PixelFrameRenderer {
    private final int width, height;

    public PixelFrameRenderer(int width, int height) { this.width = width; this.height = height; }

    public void renderFrame(PixelFrame frame, ScaleType scaleType, TexturePool.TextureFrame target) {
        TexturePool.TextureFrame src = TexturePool.find(frame.getTextureId());
        ByteBuffer out = target.pixels();
        int dw = Math.min(width, target.getWidth()), dh = Math.min(height, target.getHeight());
        int w = frame.getWidth(), h = frame.getHeight();
        if (src == null || w <= 0 || h <= 0) return;
        ByteBuffer in = src.pixels();
        int tw = src.getWidth(), th = src.getHeight();
        double s = scaleType == ScaleType.CENTER_CROP ? Math.max((double) dw / w, (double) dh / h) : Math.min((double) dw / w, (double) dh / h);
        Rotation rot = frame.getRotation() == null ? Rotation.NORMAL : frame.getRotation();
        for (int y = 0; y < dh; y++) {
            for (int x = 0; x < dw; x++) {
                int o = (y * target.getWidth() + x) * 4;
                int rx = (int) Math.floor((x + 0.5 - dw / 2.0) / s + w / 2.0);
                int ry = (int) Math.floor((y + 0.5 - dh / 2.0) / s + h / 2.0);
                if (rx < 0 || ry < 0 || rx >= w || ry >= h) { out.putInt(o, 0); continue; }
                if (frame.isMirrorHorizontal()) rx = w - 1 - rx;
                int tx, ty;
                switch (rot) {
                    case ROTATION_90: tx = ry; ty = th - 1 - rx; break;
                    case ROTATION_180: tx = tw - 1 - rx; ty = th - 1 - ry; break;
                    case ROTATION_270: tx = tw - 1 - ry; ty = rx; break;
                    default: tx = rx; ty = ry;
                }
                tx = Math.max(0, Math.min(tw - 1, tx));
                ty = Math.max(0, Math.min(th - 1, ty));
                out.putInt(o, in.getInt((ty * tw + tx) * 4));
            }
        }
    }

    public void release() {}
}
