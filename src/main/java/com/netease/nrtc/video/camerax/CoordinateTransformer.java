/*
 * Maps rectangles given in display coordinates onto the camera sensor's active-array coordinates.
 * The constructor reads the display size and the camera characteristics, then builds one matrix.
 * That matrix mirrors for a front camera, rotates by the negative sensor orientation, then
 * stretches the rotated display bounds onto the active array. calculateFocusArea builds a square
 * around a touch point, kept inside the display, and mapToRect pushes such a rectangle through the
 * matrix and rounds it to an integer Rect. Both methods rely on fields the constructor sets only
 * when it receives a non-null context.
 */
package com.netease.nrtc.video.camerax;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.CameraCharacteristics;

import com.netease.nrtc.utility.video.VideoUtils;
import com.netease.yunxin.base.trace.Trace;

/**
 * Transforms display coordinates into coordinates of the camera sensor's active array.
 */
public class CoordinateTransformer {
    private static final String TAG = "CoordinateTransformer";
    private Rect displayRect;
    private RectF sensorRect;
    private Matrix transformMatrix;
    private int focusAreaSize = 200;

    public CoordinateTransformer(
            CameraCharacteristics cameraCharacteristics,
            Context context
    ) {
        if (context == null) {
            Trace.e(TAG, "context is null");
            // Returning here leaves displayRect, sensorRect and transformMatrix unset, so the
            // mapping methods need a non-null context at construction.
            return;
        }
        displayRect = VideoUtils.getDisplaySize(context);
        RectF previewRect = toRectF(displayRect);
        // An empty display size is only logged, and construction goes on with it.
        if (isEmpty(previewRect)) {
            Trace.e(TAG, "previewRect is null");
        }
        Integer lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
        // Mirroring applies only when LENS_FACING is reported and equals the front-facing value; a
        // missing value counts as not mirrored.
        boolean mirror = lensFacing != null && lensFacing == CameraCharacteristics.LENS_FACING_FRONT;
        // Falls back to 90 degrees when the sensor orientation is unknown.
        Integer orientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        int sensorOrientation = orientation == null ? 90 : orientation;
        Rect rect = cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        // sensorRect must be set before buildTransformMatrix, because setRectToRect uses it as the
        // target.
        sensorRect = new RectF(rect);
        transformMatrix = buildTransformMatrix(mirror, sensorOrientation, previewRect);
    }

    private Rect toRect(RectF rectF) {
        Rect rect = new Rect();
        // Each edge is rounded to the nearest integer on its own, so 10.4 becomes 10 and 10.5
        // becomes 11.
        rect.left = Math.round(rectF.left);
        rect.top = Math.round(rectF.top);
        rect.right = Math.round(rectF.right);
        rect.bottom = Math.round(rectF.bottom);
        return rect;
    }

    private boolean isEmpty(RectF rectF) {
        return (rectF.width() == 0) || (rectF.height() == 0);
    }

    public Rect mapToRect(RectF rectF) {
        RectF destination = new RectF();
        transformMatrix.mapRect(destination, rectF);
        return toRect(destination);
    }

    public RectF calculateFocusArea(float centerX, float centerY) {
        // The left and top edges are capped at half a square short of the far edge, so part of the
        // square stays on screen. For example, with size 200, a display 1080 wide and centerX
        // 1050, left = clamp(950, 0, 980) = 950 and right = clamp(1150, 0, 1080) = 1080, giving a
        // width of 130.
        float left = clamp(centerX - focusAreaSize / 2, displayRect.left, displayRect.right - focusAreaSize / 2);
        float top = clamp(centerY - focusAreaSize / 2, displayRect.top, displayRect.bottom - focusAreaSize / 2);
        float right = clamp(centerX + focusAreaSize / 2, displayRect.left, displayRect.right);
        float bottom = clamp(centerY + focusAreaSize / 2, displayRect.top, displayRect.bottom);
        return new RectF(left, top, right, bottom);
    }

    public void setFocusAreaSize(int size) {
        focusAreaSize = size;
    }

    // Builds the matrix that maps display coordinates to sensor coordinates.
    private Matrix buildTransformMatrix(boolean mirror, int sensorOrientation, RectF viewFinderBounds) {
        Matrix matrix = new Matrix();
        // Apply mirror for front camera.
        int mirrorFactor = mirror ? -1 : 1;
        // setScale replaces the matrix and postRotate appends to it, so the mirror is applied to a
        // point before the rotation.
        matrix.setScale(mirrorFactor, 1f);

        // Rotate coordinates based on sensor orientation
        matrix.postRotate(-sensorOrientation);

        // Transform the coordinates in the rotated viewFinderBounds to sensorRect.
        matrix.mapRect(viewFinderBounds);
        // The mapRect call above changed viewFinderBounds in place into its mirrored and rotated
        // bounds. For a back camera at 90 degrees with a 1080x1920 display, the bounds become x
        // 0..1920 and y -1080..0, and tmp stretches that box onto sensorRect.
        Matrix tmp = new Matrix();
        if (!tmp.setRectToRect(viewFinderBounds, sensorRect, Matrix.ScaleToFit.FILL)) {
            // A failed setRectToRect is only logged, and the concatenation below still runs.
            Trace.e(TAG, "setRectToRect failed");
        }
        // setConcat(tmp, matrix) yields tmp * matrix, so a point is mirrored and rotated first and
        // only then fitted onto the sensor rectangle.
        matrix.setConcat(tmp, matrix);

        return matrix;
    }

    private RectF toRectF(Rect rect) {
        return new RectF(rect);
    }

    /**
     * The max test runs before the min test.
     */
    public float clamp(float x, float min, float max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }
}
