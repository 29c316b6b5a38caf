// Stand-in for the NIM UI kit (com.netease.nim.uikit): picture helpers: EXIF rotation, thumbnail display size,
// drawables as bitmaps, base64 of a bitmap.
package com.netease.nim.uikit.common.util.media;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ImageUtil {
    private ImageUtil() { }

    public static final class ImageSize {
        public int width;
        public int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /** Turns the bitmap decoded from path upright as its EXIF orientation says; the same bitmap when no turn is needed. */
    public static Bitmap rotateBitmapInNeeded(String path, Bitmap bitmap) {
        if (bitmap == null || path == null) return bitmap;
        int degrees;
        try {
            int o = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            degrees = o == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : o == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : o == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException e) {
            return bitmap;
        }
        if (degrees == 0) return bitmap;
        Matrix m = new Matrix();
        m.postRotate(degrees);
        try {
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            if (rotated != bitmap) bitmap.recycle();
            return rotated;
        } catch (OutOfMemoryError e) {
            return bitmap;
        }
    }

    /** Size to show a w x h picture in: the long side at most maxSide, the short side at least minSide, aspect kept where both allow. */
    public static ImageSize getThumbnailDisplaySize(float srcWidth, float srcHeight, float maxSide, float minSide) {
        if (srcWidth <= 0 || srcHeight <= 0) return new ImageSize((int) minSide, (int) minSide);
        float shorter = Math.min(srcWidth, srcHeight), longer = Math.max(srcWidth, srcHeight);
        float scale = 1f;
        if (longer > maxSide) scale = maxSide / longer;
        if (shorter * scale < minSide) scale = minSide / shorter;
        int w = (int) Math.min(srcWidth * scale, maxSide), h = (int) Math.min(srcHeight * scale, maxSide);
        return new ImageSize(w, h);
    }

    public static Bitmap getBitmapFromDrawableRes(int resId) {
        Drawable d = application().getResources().getDrawable(resId, null);
        if (d instanceof BitmapDrawable) return ((BitmapDrawable) d).getBitmap();
        Bitmap b = Bitmap.createBitmap(Math.max(1, d.getIntrinsicWidth()), Math.max(1, d.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, b.getWidth(), b.getHeight());
        d.draw(new Canvas(b));
        return b;
    }

    /** PNG bytes of the bitmap as base64 (no line breaks); null for no bitmap. */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
