/*
 * onSizeChanged computes the round window's square, maskBounds, from the view size. onDraw fills
 * the whole view with one even-odd path made of the view's rectangle plus that circle, so the
 * circle stays unpainted. The mask color is white until setMaskPathColor changes it and redraws.
 */
package com.syveno.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * The mask over the camera preview of a liveness view: the whole view is covered in the mask color
 * except a round window, the mask bounds, centred in the upper part of the view.
 */
public abstract class AbstractOverlayView extends View {
    /**
     * Anti-aliasing smooths the edge of the circular hole.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Rect maskBounds;

    public AbstractOverlayView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    public AbstractOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setMaskPathColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** The round window's bounding square in view pixels; null before the view is laid out. */
    public Rect getMaskBounds() {
        return maskBounds;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The square's side is three quarters of the shorter side, centred across and with its
        // centre at a third of the height. Example: 1080x1920 gives size 810, left 135, top max(0,
        // 640 - 405) = 235, which is the square from 135,235 to 945,1045.
        int size = Math.min(w, h) * 3 / 4;
        int left = (w - size) / 2;
        // Clamped at 0 so the window never starts above the view's top on wide, short views.
        int top = Math.max(0, h / 3 - size / 2);
        maskBounds = new Rect(left, top, left + size, top + size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until the view has had a size.
        if (maskBounds == null) {
            return;
        }
        // The single Path is reset and refilled on each draw instead of being allocated per frame.
        path.reset();
        // Under even-odd filling, the circle lies inside the rectangle and is counted twice, so it
        // is left unfilled; that forms the window.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // The radius is half the square's side, so the circle touches all four edges of
        // maskBounds.
        path.addCircle(maskBounds.exactCenterX(), maskBounds.exactCenterY(), maskBounds.width() / 2F, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }
}
