/*
 * Confirm handler for the crop screen that turns the chosen highlight into a crop rectangle in
 * source-image pixels and caps it to the activity's maximum output size. It asks the activity to
 * crop and shows the result in place. It then starts a background thread that runs a
 * CropSaveRunnable behind a non-cancelable progress dialog. The activity's isSaving flag blocks
 * repeat saves from further taps.
 */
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

public class CropConfirmListener implements android.view.View.OnClickListener {
    public final CCMCropImageActivity activity;

    public CropConfirmListener(CCMCropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens without a selected highlight, or while a save is already running.
        if (activity.selectedHighlight != null && !activity.isSaving) {
            // Set before any work and never cleared here, so a second tap cannot start a second
            // crop or save.
            activity.isSaving = true;
            float sampleSize = activity.sampleSize;
            CropHighlight highlight = activity.selectedHighlight;
            // Highlight coordinates are in the sampled image, so each edge is multiplied by
            // sampleSize, e.g. a left of 50 at sampleSize 4.0 becomes 200.
            Rect rect = new Rect((int)((float)(highlight.imageRect.left) * sampleSize), (int)((float)(highlight.imageRect.top) * sampleSize), (int)((float)(highlight.imageRect.right) * sampleSize), (int)((float)(highlight.imageRect.bottom) * sampleSize));
            int width = rect.width();
            int height = rect.height();
            // Scale the output down to fit the maximum size, keeping the aspect ratio
            if (activity.maxX > 0 && activity.maxY > 0 && (width > activity.maxX || height > activity.maxY)) {
                float ratio = (float)width / (float)height;
                // Picks the bounding side: 2000x1000 under an 800x800 cap has ratio 2.0, and 1.0 >
                // 2.0 fails, giving 800x400; 1000x2000 has ratio 0.5, giving height 800 and width
                // 400.
                if ((float)activity.maxX / (float)activity.maxY > ratio) {
                    height = activity.maxY;
                    // Adding 0.5 before the int cast rounds to the nearest pixel instead of
                    // truncating.
                    width = (int)((float)height * ratio + 0.5F);
                } else {
                    width = activity.maxX;
                    height = (int)((float)width / ratio + 0.5F);
                }
            }
            Bitmap bitmap;
            try {
                bitmap = activity.cropBitmap(rect, width, height);
            } catch (IllegalArgumentException e) {
                activity.reportError(e);
                activity.finish();
                return;
            }
            if (bitmap != null) {
                // Shows the cropped bitmap with the current rotation and removes the highlights so
                // the user sees the final crop while it saves.
                activity.imageView.setImageRotateBitmapResetBase(new RotatedBitmap(bitmap, activity.rotation), true);
                activity.imageView.center();
                activity.imageView.highlights.clear();
            }
            if (bitmap != null) {
                String savingText = activity.getResources().getString(R.string.crop__saving);
                CropSaveRunnable saveRunnable = new CropSaveRunnable(activity, bitmap);
                Handler handler = activity.handler;
                ProgressDialogTask progressTask = new ProgressDialogTask(activity, saveRunnable, ProgressDialog.show(activity, null, savingText, true, false), handler);
                (new Thread(progressTask)).start();
                return;
            } else {
                // A null crop closes the screen without setting a result.
                activity.finish();
            }
        }
    }
}
