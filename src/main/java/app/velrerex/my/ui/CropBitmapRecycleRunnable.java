/*
 * Posted cleanup step for the crop screen that detaches the displayed bitmap from the image view
 * and then frees the bitmap's pixel memory.
 */
package app.velrerex.my.ui;

import android.graphics.Bitmap;

import com.melvania.velrerex.my.activity.CCMCropImageActivity;

public class CropBitmapRecycleRunnable implements Runnable {
    public final CCMCropImageActivity activity;
    public final Bitmap bitmap;

    public CropBitmapRecycleRunnable(CCMCropImageActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // The view is cleared first so it never tries to draw the bitmap after recycle() below has
        // freed it.
        activity.imageView.setImageBitmapResetBase(null, true);
        bitmap.recycle();
    }
}
