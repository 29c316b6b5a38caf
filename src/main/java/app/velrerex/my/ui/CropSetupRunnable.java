/*
 * Builds the first crop frame for the crop screen once its source image is loaded, and adds it to
 * the crop view. The frame is centered and sized to four fifths of the image's shorter side. It
 * takes the requested aspect ratio only when aspectX and aspectY are both non-zero. The view is
 * then redrawn, and if it holds exactly one highlight, that highlight becomes the activity's
 * selected one.
 */
package app.velrerex.my.ui;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import app.ui.misc.CropHighlight;

import com.melvania.velrerex.my.activity.CCMCropImageActivity;
import com.melvania.velrerex.my.view.CropImageView;

public class CropSetupRunnable implements Runnable {

    public final CCMCropImageActivity.CropImageHelper cropTask;

    public CropSetupRunnable(CCMCropImageActivity.CropImageHelper cropTask) {
        this.cropTask = cropTask;
    }

    @Override
    public void run() {
        CCMCropImageActivity.CropImageHelper task = cropTask;
        CCMCropImageActivity activity = task.activity;

        if (activity.sourceImage != null) {
            // Create a new CropHighlight for the crop view
            CropHighlight highlight = new CropHighlight(activity.cropView);
            int imageWidth = activity.sourceImage.getWidth();
            int imageHeight = activity.sourceImage.getHeight();

            Rect originalRect = new Rect(0, 0, imageWidth, imageHeight);
            int minDimension = Math.min(imageWidth, imageHeight);
            // Example: a 1000×800 image gives minDimension 800 and cropSize 640.
            int cropSize = minDimension * 4 / 5;

            CCMCropImageActivity activityRef = task.activity;
            int cropWidth = cropSize;
            int cropHeight = cropSize;

            // A zero in either aspect field means free cropping, so the 640×640 square stays.
            // Otherwise the longer side keeps cropSize: with 16:9, cropHeight = 640*9/16 = 360.
            // Multiplying before dividing keeps integer division from truncating the ratio to
            // zero.
            if (activityRef.aspectX != 0 && activityRef.aspectY != 0) {
                if (activityRef.aspectX > activityRef.aspectY) {
                    cropHeight = cropSize * activityRef.aspectY / activityRef.aspectX;
                } else {
                    cropWidth = cropSize * activityRef.aspectX / activityRef.aspectY;
                }
            }

            // Centering the 640×360 frame in 1000×800 gives left 180 and top 220, so cropBounds is
            // (180, 220, 820, 580) in image pixels.
            int centerX = (imageWidth - cropWidth) / 2;
            int centerY = (imageHeight - cropHeight) / 2;
            RectF cropBounds = new RectF(centerX, centerY, centerX + cropWidth, centerY + cropHeight);

            Matrix imageMatrix = task.activity.cropView.getUnrotatedMatrix();
            boolean fixedAspect = true;

            if (activity.aspectX == 0 || activity.aspectY == 0) {
                fixedAspect = false;
            }

            // The matrix is copied, so later changes to the crop view's matrix do not alter this
            // highlight's mapping.
            highlight.imageMatrix = new Matrix(imageMatrix);
            highlight.imageRect = cropBounds;
            highlight.drawRect = new RectF(originalRect);
            highlight.selected = fixedAspect;
            // Holds the frame's width-to-height ratio, 640/360 ≈ 1.78 in the example, so it must
            // run after imageRect is set.
            highlight.minScale = highlight.imageRect.width() / highlight.imageRect.height();
            highlight.cropRect = highlight.computeDisplayRect();

            highlight.borderPaint.setARGB(125, 50, 50, 50);
            highlight.shadePaint.setStyle(Paint.Style.STROKE);
            highlight.shadePaint.setAntiAlias(true);

            // stepSize and maxScale are 2 and 12 density-independent pixels, converted to screen
            // pixels with the display density.
            highlight.stepSize = highlight.hostView.getResources().getDisplayMetrics().density * 2.0f;
            highlight.gridPaint.setColor(highlight.outlineColor);
            highlight.gridPaint.setStyle(Paint.Style.FILL);
            highlight.gridPaint.setAntiAlias(true);

            highlight.maxScale = highlight.hostView.getResources().getDisplayMetrics().density * 12.0f;
            highlight.zoomLevel = 1;

            CropImageView cropView = task.activity.cropView;
            cropView.highlights.add(highlight);
            cropView.invalidate();
        }

        // Redraws even when there was no source image, so the view shows its current highlight
        // list.
        task.activity.cropView.invalidate();

        // Selection happens only when exactly one highlight exists; with none or several,
        // selectedHighlight is left as it was.
        if (task.activity.cropView.highlights.size() == 1) {
            activity = task.activity;
            activity.selectedHighlight = activity.cropView.highlights.get(0);
            task.activity.selectedHighlight.hidden = true;
        }
    }
}
