/*
 * Draws an image through a matrix built from two parts: baseMatrix, which is set from outside, and
 * suppMatrix, the zoom that zoomTo changes. After each change getImageViewMatrix combines them,
 * base first and then supp, into one reused matrix handed to setImageMatrix. The animated zoomTo
 * hands its frames to a ZoomRunnable posted on handler.
 */
package com.melvania.velrerex.my.view;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.ui.misc.ZoomRunnable;

/**
 * Base of the crop screen's zoomable image view. The picture is drawn through a matrix that
 * applies the user's zoom (suppMatrix) on top of the fit-to-view base matrix; zoomTo scales about
 * a point and keeps the zoom between 1 (whole picture) and maxZoom.
 */
public class ImageViewTouchBase extends ImageView {

    /**
     * Receiver of touch callbacks of the view (the crop screen passes one).
     */
    public interface TouchListener {
    }

    /** Largest zoom factor over the fitted picture. */
    public static final float MAX_ZOOM = 3f;

    /** Runs the frames of animated zooms on the UI thread. */
    public final Handler handler = new Handler();

    /** Matrix fitting the picture into the view. */
    public final Matrix baseMatrix = new Matrix();
    /** The user's zoom and pan on top of the base matrix. */
    public final Matrix suppMatrix = new Matrix();
    /**
     * Every call of getImageViewMatrix returns this same object, so its contents change on the
     * next call.
     */
    private final Matrix displayMatrix = new Matrix();
    /**
     * Scratch array for reading suppMatrix in getScale.
     */
    private final float[] matrixValues = new float[9];

    public ImageViewTouchBase(Context context) {
        super(context);
        // The MATRIX scale type makes the view draw with the matrix given to setImageMatrix
        // instead of fitting the image itself.
        setScaleType(ScaleType.MATRIX);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /** The current zoom of the user matrix (1 = no zoom). */
    public float getScale() {
        // Only the x scale entry is read; zoomTo always scales x and y by the same factor.
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    /** The base matrix combined with the user's zoom, as used to draw the picture. */
    public Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    /**
     * Zooms to the given scale about (centerX, centerY), clamped to 1..MAX_ZOOM.
     */
    public void zoomTo(float scale, float centerX, float centerY) {
        float target = Math.max(1f, Math.min(MAX_ZOOM, scale));
        float oldScale = getScale();
        // A zero scale would make the division below meaningless, so nothing changes.
        if (oldScale == 0f) {
            return;
        }
        // postScale multiplies the current scale, so the factor is the ratio of target to current.
        // Example: a requested scale of 5 clamps to 3, and from a current 2 the factor is 1.5.
        float deltaScale = target / oldScale;
        suppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * Zooms to the given scale about (centerX, centerY) linearly over durationMs milliseconds.
     */
    public void zoomTo(float scale, float centerX, float centerY, float durationMs) {
        float oldScale = getScale();
        // A zero or negative duration zooms at once.
        if (durationMs <= 0f) {
            zoomTo(scale, centerX, centerY);
            return;
        }
        // Example: from scale 1 to 3 over 300 ms the rate is about 0.0067 per millisecond.
        float incrementPerMs = (scale - oldScale) / durationMs;
        // The first frame runs from the handler's queue after this call returns, carrying the
        // start time, starting scale and rate.
        handler.post(new ZoomRunnable(this, durationMs, System.currentTimeMillis(), oldScale,
                incrementPerMs, centerX, centerY));
    }
}
