// Stand-in for the image-edit library's native beauty filters (com.xinlan.imageeditlibrary.editimage.fliter.
// PhotoProcessing), in Java: smoothing (box blur blended by level) and skin whitening (brightening curve), in place on
// a mutable bitmap. Levels as BeautyFragment passes them: smoothing 100 to 500, whitening 2 to 10; 0 leaves it unchanged.
package com.xinlan.imageeditlibrary.editimage.fliter;

import android.graphics.Bitmap;

public final class PhotoProcessing {
    private PhotoProcessing() {}

    public static void handleSmooth(Bitmap bitmap, float level) {
        if (bitmap == null || level <= 0 || !bitmap.isMutable()) return;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h], out = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        int r = Math.max(1, Math.round(level / 100f));
        float mix = Math.min(1f, level / 500f);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int sr = 0, sg = 0, sb = 0, n = 0;
                for (int dy = -r; dy <= r; dy++) {
                    int yy = y + dy;
                    if (yy < 0 || yy >= h) continue;
                    for (int dx = -r; dx <= r; dx++) {
                        int xx = x + dx;
                        if (xx < 0 || xx >= w) continue;
                        int c = px[yy * w + xx];
                        sr += (c >> 16) & 255; sg += (c >> 8) & 255; sb += c & 255; n++;
                    }
                }
                int c = px[y * w + x];
                out[y * w + x] = (c & 0xff000000)
                        | blend((c >> 16) & 255, sr / n, mix) << 16 | blend((c >> 8) & 255, sg / n, mix) << 8
                        | blend(c & 255, sb / n, mix);
            }
        }
        bitmap.setPixels(out, 0, w, 0, 0, w, h);
    }

    public static void handleWhiteSkin(Bitmap bitmap, float level) {
        if (bitmap == null || level <= 0 || !bitmap.isMutable()) return;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        double beta = 1 + Math.min(5f, level / 2f); // log curve strength
        int[] map = new int[256];
        for (int i = 0; i < 256; i++) map[i] = (int) Math.round(255 * Math.log(i / 255.0 * (beta - 1) + 1) / Math.log(beta));
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            px[i] = (c & 0xff000000) | map[(c >> 16) & 255] << 16 | map[(c >> 8) & 255] << 8 | map[c & 255];
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
    }

    private static int blend(int a, int b, float t) {
        return Math.round(a + (b - a) * t);
    }
}
