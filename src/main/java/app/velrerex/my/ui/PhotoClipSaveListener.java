/*
 * Turns the clip view's current picture into a JPEG file and hands its path back to the caller.
 * onClick runs three steps in order: render and cut the bitmap, write it to activity.savedPath,
 * then return RESULT_OK with that path and finish. A failed cut leaves activity.bitmap null, so
 * nothing is written and the screen stays open.
 */
package app.velrerex.my.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.melvania.velrerex.my.activity.CCMPhotoClipActivity;
import com.melvania.velrerex.my.view.ClipZoomImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

/**
 * Save button listener, crop and save bitmap
 * 保存按钮的监听器, 裁剪保存bitmap
 */
public class PhotoClipSaveListener implements View.OnClickListener {

    public final CCMPhotoClipActivity activity;

    public PhotoClipSaveListener(CCMPhotoClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.bitmap = generateCroppedBitmap();
        saveBitmapToFile();
        if (activity.bitmap != null) {
            returnSavedResult();
        }
    }

    private Bitmap generateCroppedBitmap() {
        ClipZoomImageView zoomView = activity.clipLayout.zoomImageView;
        // Draws the whole view, with whatever zoom and rotation it currently shows, into an
        // RGB_565 bitmap the size of the view.
        Bitmap rawBitmap = Bitmap.createBitmap(zoomView.getWidth(), zoomView.getHeight(), Bitmap.Config.RGB_565);
        zoomView.draw(new Canvas(rawBitmap));
        int startX = zoomView.paddingX;
        int startY = zoomView.offsetY;
        int clipWidth = zoomView.getWidth() - zoomView.paddingX * 2;
        // The height comes from the full view width and the aspect pair, using integer division:
        // width 1080 with aspect 4:3 gives 1080/4*3 = 810.
        int clipHeight = zoomView.getWidth() / zoomView.aspectWidth * zoomView.aspectHeight;
        Bitmap cropped = null;
        // If the region reaches past the rendered bitmap, createBitmap throws; the exception is
        // printed and null is returned.
        try {
            cropped = Bitmap.createBitmap(rawBitmap, startX, startY, clipWidth, clipHeight);
        } catch (Exception error) {
            error.printStackTrace();
        }

        // The full-size rendering is recycled whether or not the cut worked.
        if (!rawBitmap.isRecycled()) {
            rawBitmap.recycle();
        }
        return cropped;
    }

    /**
     * Does nothing when cropping failed. Otherwise the picture goes to savedPath, which the screen
     * chose by the storage's state (external storage, or the cache dir).
     */
    private void saveBitmapToFile() {
        activity.getApplicationContext();
        if (activity.bitmap == null) {
            return;
        }
        String outputPath = activity.savedPath;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int quality = 90;
        activity.bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);

        // Shrinks the output until it is at most 100 KB. Each pass recompresses at the current
        // quality, then lowers it by 10. Example: a 150 KB first result is redone at 90, then 80,
        // and so on.
        while (outputStream.toByteArray().length / 1024 > 100) {
            outputStream.reset();
            activity.bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            quality -= 10;
        }
        byte[] data = outputStream.toByteArray();

        // A write failure is only printed; onClick still returns the path, because it checks the
        // bitmap, not the write.
        try {
            FileOutputStream fileStream = new FileOutputStream(outputPath);
            fileStream.write(data);
            fileStream.flush();
            fileStream.close();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    private void returnSavedResult() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("path", activity.savedPath);
        // The result is set before finish so the caller receives the path; the bitmap is released
        // last, once nothing here needs it.
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
        activity.recycleBitmap();
    }
}
