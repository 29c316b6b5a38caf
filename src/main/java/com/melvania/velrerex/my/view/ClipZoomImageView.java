/*
 * Keeps the picture's whole transform in one Matrix and pushes it with setImageMatrix after each
 * change. Layout scales the picture to just cover the frame, centres it and records that scale as
 * minScale. One-finger moves pan the picture and ScaleGestureDetector pinches zoom it between
 * minScale and four times minScale. After each pan or zoom, keepFrameCovered pulls the picture
 * back over the frame. rotateTo rebuilds the matrix with a turn, and offsetY, worked out here in
 * onLayout, is what ClipImageLayout reads to draw the mask.
 */
package com.melvania.velrerex.my.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The picture under the clip frame: it can be moved with one finger and zoomed with two, and is
 * kept covering the frame (paddingX in from each side, offsetY from the top, of the aspect
 * aspectWidth:aspectHeight).
 */
public class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * The upper zoom limit, as a multiple of minScale rather than an absolute scale.
     */
    private static final float MAX_SCALE_FACTOR = 4f;

    /** Distance of the frame from the left and right edges, in px. */
    public int paddingX;
    /** Distance of the frame from the top, in px. */
    public int offsetY;
    /**
     * Only the ratio matters; both values are used in multiplications and divisions with the frame
     * width.
     */
    public int aspectWidth = 1;
    public int aspectHeight = 1;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * lastX and lastY hold the centre of the fingers at the previous event. lastPointerCount is
     * the finger count that centre was taken with.
     */
    private float lastX;
    private float lastY;
    private int lastPointerCount;
    /**
     * The scale at which the picture just covers the frame; zooming never goes below it. Set by
     * fit and rotateTo.
     */
    private float minScale = 1f;
    /**
     * Cleared by setImageBitmap so the next layout refits; set once fit succeeds.
     */
    private boolean fitted;

    public ClipZoomImageView(Context context) {
        this(context, null);
    }

    public ClipZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With MATRIX, the matrix passed to setImageMatrix is applied as is.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Forces a refit at the next layout, because the old matrix belongs to the previous
        // bitmap.
        fitted = false;
        requestLayout();
        invalidate();
    }

    private float frameWidth() {
        // For example, a width of 1080 with paddingX 40 gives a 1000px frame.
        return getWidth() - paddingX * 2f;
    }

    private float frameHeight() {
        return frameWidth() * aspectHeight / aspectWidth;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Centres the frame vertically on every layout. A height of 1600 with a 1000px frame gives
        // offsetY 300.
        offsetY = (int) ((getHeight() - frameHeight()) / 2);
        // Refits on a new bitmap or a size change. It needs a laid-out width, because with a width
        // of 0 the frame size would be negative.
        if ((!fitted || changed) && getDrawable() != null && getWidth() > 0) {
            fit();
        }
    }

    /** Scales the picture to just cover the frame and centres it. */
    private void fit() {
        Drawable d = getDrawable();
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            return;
        }
        // Taking the larger ratio makes both sides cover the frame. For a 1000x1000 frame and a
        // 2000x1000 picture, the ratios are 0.5 and 1.0, so the scale is 1.0 and the picture
        // overflows sideways.
        minScale = Math.max(frameWidth() / dw, frameHeight() / dh);
        matrix.reset();
        matrix.postScale(minScale, minScale);
        // Centres the scaled picture in the view. The frame is centred too (paddingX on both
        // sides, offsetY from onLayout), so the picture's centre lands on the frame's centre.
        matrix.postTranslate((getWidth() - dw * minScale) / 2f, (getHeight() - dh * minScale) / 2f);
        setImageMatrix(matrix);
        fitted = true;
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // The hypot of scaleX and skewY stays correct under rotation. A 90° turn at scale 2 has
        // MSCALE_X 0 and MSKEW_Y 2, which still gives 2.
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    private RectF pictureRect() {
        Drawable d = getDrawable();
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // mapRect gives the axis-aligned bounds of the transformed picture in view coordinates.
        matrix.mapRect(rect);
        return rect;
    }

    /** Moves the picture back so that no part of the frame is left uncovered. */
    private void keepFrameCovered() {
        RectF rect = pictureRect();
        float left = paddingX;
        float right = getWidth() - paddingX;
        float top = offsetY;
        float bottom = offsetY + frameHeight();
        float dx = 0;
        float dy = 0;
        // The scale never drops below minScale, so the picture is at least as large as the frame
        // and only one side per axis can show a gap. Example: the picture's left edge at 50 with
        // the frame's left at 40 gives dx -10.
        if (rect.left > left) {
            dx = left - rect.left;
        } else if (rect.right < right) {
            dx = right - rect.right;
        }
        if (rect.top > top) {
            dy = top - rect.top;
        } else if (rect.bottom < bottom) {
            dy = bottom - rect.bottom;
        }
        // Only adjusts the matrix; callers apply it with setImageMatrix.
        matrix.postTranslate(dx, dy);
    }

    /** Turns the picture to degrees (clockwise) about the view's centre, fitted anew. */
    public void rotateTo(int degrees) {
        if (getDrawable() == null) {
            return;
        }
        // The matrix is rebuilt below, so fit's lasting effect is setting fitted. A later layout
        // without a size change therefore keeps this rotation instead of refitting.
        fit();
        Drawable d = getDrawable();
        RectF turned = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        Matrix rotate = new Matrix();
        rotate.setRotate(degrees);
        // The bounds of the turned picture: 2000x1000 turned 90° becomes 1000x2000. For a
        // 1000x1000 frame the scale is then max(1, 0.5) = 1.
        rotate.mapRect(turned);
        float scale = Math.max(frameWidth() / turned.width(), frameHeight() / turned.height());
        // Because the matrix is reset, degrees is an absolute angle, not added to an earlier turn.
        matrix.reset();
        // The order matters: move the picture's centre to the origin, turn, scale, then move it to
        // the view's centre. This turns the picture about its own centre.
        matrix.postTranslate(-d.getIntrinsicWidth() / 2f, -d.getIntrinsicHeight() / 2f);
        matrix.postRotate(degrees);
        matrix.postScale(scale, scale);
        matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        minScale = scale;
        setImageMatrix(matrix);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (getDrawable() == null) {
            return true;
        }
        float scale = currentScale();
        float factor = detector.getScaleFactor();
        // Clamps the resulting scale into [minScale, 4·minScale] and turns that back into a
        // factor. With minScale 0.5, scale 1.8 and factor 1.5, the target 2.7 becomes 2.0, so the
        // factor is about 1.11.
        float target = Math.max(minScale, Math.min(minScale * MAX_SCALE_FACTOR, scale * factor));
        factor = target / scale;
        // Scaling about the pinch focus keeps the point between the fingers fixed.
        matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        keepFrameCovered();
        setImageMatrix(matrix);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true makes the detector go on to deliver onScale calls.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // The detector sees every event. Panning below also runs during a pinch, following the
        // fingers' centre.
        scaleDetector.onTouchEvent(event);
        // The move follows the centre of all fingers.
        float x = 0;
        float y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        // When a finger is added or lifted, the centre jumps, so the baseline is reset and the
        // picture does not leap by that jump.
        if (count != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = count;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                matrix.postTranslate(x - lastX, y - lastY);
                keepFrameCovered();
                setImageMatrix(matrix);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ensures the first event of the next gesture sees a changed count and takes a
                // fresh baseline.
                lastPointerCount = 0;
                break;
            default:
                break;
        }
        // Consuming every event keeps the MOVE events coming to this view.
        return true;
    }
}
