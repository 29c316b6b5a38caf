/*
 * Pairs a bitmap with a rotation angle and reports the bitmap's width and height as seen after
 * that rotation, with 0 for both when there is no bitmap.
 */
package app.ui.misc;

import android.graphics.Bitmap;

public class RotatedBitmap {

    public RotatedBitmap(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        // Keeps the angle between -360 and 360, exclusive; 450 becomes 90.
        this.rotation = rotation % 360;
    }

    public int getRotatedHeight() {
        if (bitmap == null) {
            return 0;
        }
        // An odd number of quarter turns swaps the sides: 270/90 = 3 returns the width, 180/90 = 2
        // keeps the height, and 45/90 = 0 is not swapped.
        return (this.rotation / 90) % 2 != 0
                ? bitmap.getWidth() : bitmap.getHeight();
    }

    public int getRotatedWidth() {
        if (bitmap == null) {
            return 0;
        }
        return (this.rotation / 90) % 2 != 0
                ? bitmap.getHeight() : bitmap.getWidth();
    }

    public int rotation;
    public Bitmap bitmap;
}
