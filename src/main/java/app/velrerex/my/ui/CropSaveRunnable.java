/*
 * Background save step for a finished crop. It writes the bitmap as JPEG to the activity's save
 * URI and copies the source image's EXIF orientation onto the saved file. It returns the URI as
 * the activity result, then posts bitmap cleanup to the handler and finishes the activity.
 */
package app.velrerex.my.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;

import app.coroutine.context.CommonParams;
import app.support.Logger;

import com.melvania.velrerex.my.activity.CCMCropImageActivity;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

public class CropSaveRunnable implements Runnable {
    public final CCMCropImageActivity activity;
    public final Bitmap bitmap;

    public CropSaveRunnable(CCMCropImageActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Without a save URI nothing is written and no result is set, but the bitmap is still
        // released and the activity still finishes.
        if (activity.saveUri != null) {
            OutputStream outputStream = null;
            try {
                outputStream = activity.getContentResolver().openOutputStream(activity.saveUri);
                if (outputStream != null) {
                    // JPEG at quality 90; if the resolver gives no stream, nothing is written but
                    // the result below is still RESULT_OK.
                    bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, outputStream);
                }
            } catch (IOException e) {
                activity.reportError(e);
                Objects.requireNonNull(Logger.instance);
            } finally {
                // Runs on success and failure alike, so the stream is closed even if compress or
                // openOutputStream throws.
                CommonParams.closeQuietly(outputStream);
            }
            File inFile = CommonParams.getFileFromUri(activity, activity.getContentResolver(), activity.sourceUri);
            File outFile = CommonParams.getFileFromUri(activity, activity.getContentResolver(), activity.saveUri);
            // Carry the orientation of the source image over to the saved crop
            if (outFile != null && inFile != null) {
                try {
                    ExifInterface sourceExif = new ExifInterface(inFile.getAbsolutePath());
                    ExifInterface savedExif = new ExifInterface(outFile.getAbsolutePath());
                    savedExif.setAttribute("Orientation", sourceExif.getAttribute("Orientation"));
                    savedExif.saveAttributes();
                } catch (IOException e) {
                    // A failed EXIF copy is not reported; the crop itself was already written.
                    Objects.requireNonNull(Logger.instance);
                }
            }
            // The saved URI is returned under the extra key "output".
            activity.setResult(Activity.RESULT_OK, (new Intent()).putExtra("output", activity.saveUri));
        }
        // Recycling is posted rather than done here so the image view is cleared on the handler
        // thread before the bitmap is freed.
        activity.handler.post(new CropBitmapRecycleRunnable(activity, bitmap));
        activity.finish();
    }
}
