/*
 * onCreate reads the crop options and the output uri from the extras and the EXIF turn of the
 * source. It decodes a sub-sampled preview, gives it with its rotation to CropImageView, and then
 * runs CropImageLoadRunnable on a worker thread behind a progress dialog the user cannot cancel.
 * cropBitmap reads the source again at full resolution, so the crop does not depend on the
 * preview's sampling. reportError records a failure as the result without finishing.
 */
package com.melvania.velrerex.my.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.melvania.velrerex.R;
import com.melvania.velrerex.my.view.CropImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.coroutine.context.CommonParams;
import app.ui.misc.CropHighlight;
import app.ui.misc.ProgressDialogTask;
import app.ui.misc.RotatedBitmap;
import app.velrerex.my.ui.CropCancelListener;
import app.velrerex.my.ui.CropConfirmListener;
import app.velrerex.my.ui.CropImageLoadRunnable;

/**
 * 裁剪图片: shows the picture of the intent's data with a crop frame (of aspect aspect_x:aspect_y,
 * free when either is 0) and writes the cropped part as JPEG to the uri under "output", scaled
 * down to max_x by max_y when they are given. The result carries that uri under "output"; on an
 * error the result code is RESULT_ERROR with the exception under "error".
 */
public class CCMCropImageActivity extends CCMMonitoredActivity {
    public static final int RESULT_ERROR = 404;
    /** Longest side of the preview bitmap; larger pictures are loaded sub-sampled. */
    private static final int MAX_PREVIEW_SIZE = 2048;

    /**
     * Created while onCreate runs on the main thread, so Runnables posted to it from the worker
     * thread run on the UI thread.
     */
    public final Handler handler = new Handler();

    public int aspectX;
    public int aspectY;
    public int maxX;
    public int maxY;
    /** Clockwise turn of the picture from its EXIF data, in degrees. */
    public int rotation;
    /** The preview was decoded at 1/sampleSize of the source. */
    public int sampleSize = 1;
    public Uri sourceUri;
    public Uri saveUri;
    public boolean isSaving;
    public Bitmap sourceImage;
    public CropImageView cropView;
    /** The same view as cropView. */
    public CropImageView imageView;
    public CropHighlight selectedHighlight;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.crop__activity_crop);
        cropView = (CropImageView) findViewById(R.id.crop_image);
        imageView = cropView;
        findViewById(R.id.btn_cancel).setOnClickListener(new CropCancelListener(this));
        findViewById(R.id.btn_done).setOnClickListener(new CropConfirmListener(this));

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Without extras, the aspect and max values stay 0 (free aspect, no scaling) and saveUri
        // stays null.
        if (extras != null) {
            aspectX = extras.getInt("aspect_x");
            aspectY = extras.getInt("aspect_y");
            maxX = extras.getInt("max_x");
            maxY = extras.getInt("max_y");
            saveUri = extras.getParcelable("output");
        }
        sourceUri = intent.getData();
        if (sourceUri != null) {
            // ExifInterface is read from a file path here, so a uri that maps to no file keeps
            // rotation at 0.
            File file = CommonParams.getFileFromUri(this, getContentResolver(), sourceUri);
            if (file != null) {
                rotation = readRotation(file);
            }
            InputStream in = null;
            try {
                // The bounds pass opens its own stream, so the picture is read twice: once for its
                // size and once to decode it.
                sampleSize = calculateSampleSize(sourceUri);
                in = getContentResolver().openInputStream(sourceUri);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sampleSize;
                sourceImage = BitmapFactory.decodeStream(in, null, options);
            } catch (IOException | OutOfMemoryError e) {
                reportError(e);
            } finally {
                CommonParams.closeQuietly(in);
            }
        }
        if (sourceImage == null) {
            finish();
            return;
        }
        imageView.setImageRotateBitmapResetBase(new RotatedBitmap(sourceImage, rotation), true);
        ProgressDialog dialog = ProgressDialog.show(this, null, getString(R.string.crop__wait), true, false);
        new Thread(new ProgressDialogTask(this, new CropImageLoadRunnable(this), dialog, handler)).start();
    }

    private static int readRotation(File file) {
        try {
            // Mirrored and transposed orientations fall to the default and count as no turn, as
            // does an unreadable file.
            switch (new ExifInterface(file.getAbsolutePath()).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** Smallest power of two that brings the picture's longest side within MAX_PREVIEW_SIZE. */
    private int calculateSampleSize(Uri uri) throws IOException {
        InputStream in = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            CommonParams.closeQuietly(in);
        }
        // Example: a 5000 by 3000 picture gives 5000 and 2500, both above 2048, at sizes 1 and 2,
        // and 1250 at size 4, so the result is 4 and the preview is 1250 by 750.
        int size = 1;
        while (options.outHeight / size > MAX_PREVIEW_SIZE || options.outWidth / size > MAX_PREVIEW_SIZE) {
            size <<= 1;
        }
        return size;
    }

    /**
     * Decodes rect (in the turned source picture's pixels) from the source at full resolution
     * and returns it turned upright and scaled to outWidth by outHeight; null if it cannot be read.
     */
    public Bitmap cropBitmap(Rect rect, int outWidth, int outHeight) {
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(sourceUri);
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(in, false);
            int width = decoder.getWidth();
            int height = decoder.getHeight();
            Rect region = new Rect(rect);
            if (rotation != 0) {
                // Map the rect from the turned picture back onto the stored one.
                Matrix matrix = new Matrix();
                // Example: with rotation 90 and a stored picture 3000 wide by 2000 high, rect
                // (0,0,100,50) maps to (0,-100,50,0), and the negative top shifts it by the height
                // to (0,1900,50,2000), the stored pixels that appear at the top left once turned.
                matrix.setRotate(-rotation);
                RectF mapped = new RectF(region);
                matrix.mapRect(mapped);
                mapped.offset(mapped.left < 0 ? width : 0, mapped.top < 0 ? height : 0);
                region = new Rect(Math.round(mapped.left), Math.round(mapped.top),
                        Math.round(mapped.right), Math.round(mapped.bottom));
            }
            // rect may reach past the picture by rounding; keep it inside.
            if (!region.intersect(0, 0, width, height)) {
                // This exception is not one of the caught types, so it reaches the caller.
                throw new IllegalArgumentException("crop rect is outside the picture");
            }
            Bitmap cropped = decoder.decodeRegion(region, new BitmapFactory.Options());
            decoder.recycle();
            if (cropped == null) {
                return null;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            // For a quarter turn the region's width becomes the output's height, so the scales use
            // the swapped sides; example: a 50 by 100 region turned 90 degrees for a 200 by 100
            // output gives sx 200/100 = 2 and sy 100/50 = 2.
            boolean turned = rotation % 180 != 0;
            float sx = (float) outWidth / (turned ? cropped.getHeight() : cropped.getWidth());
            float sy = (float) outHeight / (turned ? cropped.getWidth() : cropped.getHeight());
            matrix.postScale(sx, sy);
            Bitmap result = Bitmap.createBitmap(cropped, 0, 0, cropped.getWidth(), cropped.getHeight(), matrix, true);
            // createBitmap can return the same object when the matrix changes nothing, so the
            // region is recycled only when a new bitmap was made.
            if (result != cropped) {
                cropped.recycle();
            }
            return result;
        } catch (IOException | OutOfMemoryError e) {
            reportError(e);
            return null;
        } finally {
            CommonParams.closeQuietly(in);
        }
    }

    public void reportError(Throwable throwable) {
        // Only sets the result and leaves finishing to the caller; a later setResult call replaces
        // it.
        setResult(RESULT_ERROR, new Intent().putExtra("error", throwable));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sourceImage != null) {
            sourceImage.recycle();
        }
    }

    /** Holds the screen while its crop frame is set up (see CropSetupRunnable). */
    public class CropImageHelper {
        /**
         * Gives code that holds the helper the enclosing activity through a plain field.
         */
        public final CCMCropImageActivity activity = CCMCropImageActivity.this;
    }
}
