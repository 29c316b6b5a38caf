package app.velrerex.my.ui;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;

import app.ui.misc.CropHighlight;
import app.ui.misc.ProgressDialogTask;
import app.ui.misc.RotatedBitmap;

import com.melvania.velrerex.R;
import com.melvania.velrerex.my.activity.CCMCropImageActivity;

/**
 * Crops the highlighted region at full resolution, then saves it on a background thread.
 */
public class CropConfirmListener implements android.view.View.OnClickListener {
    public final CCMCropImageActivity activity;

    public CropConfirmListener(CCMCropImageActivity cropimageactivity) {
        this.activity = cropimageactivity;
    }

    @Override
    public void onClick(View view) {
        CCMCropImageActivity ccmcropimageactivity = activity;
        // The isSaving flag blocks repeated taps from starting a second save.
        if (ccmcropimageactivity.selectedHighlight != null && !ccmcropimageactivity.isSaving) {
            ccmcropimageactivity.isSaving = true;
            float f = activity.sampleSize;
            CropHighlight cropimagehighlightview = activity.selectedHighlight;
            // The highlight rectangle is scaled by the sample size to map it from the preview
            // bitmap onto the source image.
            Rect rect = new Rect((int)((float)(cropimagehighlightview.imageRect.left) * f), (int)((float)(cropimagehighlightview.imageRect.top) * f), (int)((float)(cropimagehighlightview.imageRect.right) * f), (int)((float)(cropimagehighlightview.imageRect.bottom) * f));
            int i = rect.width();
            int j = rect.height();
            // Scale the output down to fit the maximum size, keeping the aspect ratio
            if (activity.maxX > 0 && activity.maxY > 0 && (i > activity.maxX || j > activity.maxY)) {
                // Example: a 2000x1000 crop with a maximum of 500x500 gives ratio 2; since 500/500
                // is not greater than 2, the width becomes 500 and the height becomes 250.
                float ratio = (float)i / (float)j;
                if ((float)activity.maxX / (float)activity.maxY > ratio) {
                    j = activity.maxY;
                    i = (int)((float)j * ratio + 0.5F);
                } else {
                    i = activity.maxX;
                    j = (int)((float)i / ratio + 0.5F);
                }
            }
            Bitmap bitmap;
            try {
                bitmap = activity.cropBitmap(rect, i, j);
            } catch (IllegalArgumentException illegalargumentexception) {
                activity.reportError(illegalargumentexception);
                activity.finish();
                return;
            }
            if (bitmap != null) {
                // Shows the cropped bitmap in place of the source while saving runs.
                activity.imageView.setImageRotateBitmapResetBase(new RotatedBitmap(bitmap, activity.rotation), true);
                activity.imageView.center();
                activity.imageView.highlights.clear();
            }
            if (bitmap != null) {
                String s = activity.getResources().getString(R.string.crop__saving);
                CCMCropImageActivity ccmcropimageactivity1 = activity;
                CropSaveRunnable cropimagerunnable = new CropSaveRunnable(ccmcropimageactivity1, bitmap);
                Handler handler = ccmcropimageactivity1.handler;
                ProgressDialogTask progressdialogtask = new ProgressDialogTask(ccmcropimageactivity1, cropimagerunnable, ProgressDialog.show(ccmcropimageactivity1, null, s, true, false), handler);
                (new Thread(progressdialogtask)).start();
                return;
            } else {
                // A null crop closes the screen with no result set.
                activity.finish();
            }
        }
    }
}
