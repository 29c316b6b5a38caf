/*
 * Draws a countdown ring behind the TextView's own text. The constructor fixes two stroke paints,
 * setProgress stores a clamped percentage and asks for a redraw, and onDraw paints the full ring,
 * then the arc, then the text on top.
 */
package com.melvania.velrerex.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Round countdown: the text (the seconds left) sits in a grey ring, and a coloured arc running
 * clockwise from the top covers the share of the ring given by the progress, 0 to 100.
 */
public class CircleProgressbar extends TextView {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public CircleProgressbar(Context context) {
        this(context, null);
    }

    public CircleProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 3 dp stroke is turned into pixels, for example 9 px on a density-3 screen. Both
        // paints share it so the arc lies exactly over the ring.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.parseColor("#33FFFFFF"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#FF346F"));
        setGravity(android.view.Gravity.CENTER);
    }

    /** Sets the share of the ring covered, clamped to 0..100, and redraws. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on its path, so insetting by half its width keeps the whole line
        // inside the view.
        float half = ringPaint.getStrokeWidth() / 2f;
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawOval(bounds, ringPaint);
        // A start angle of -90 is twelve o'clock; progress 25 sweeps 90 degrees and 100 closes the
        // circle.
        canvas.drawArc(bounds, -90f, 360f * progress / 100f, false, arcPaint);
        // Called last so the text is drawn over the ring and arc.
        super.onDraw(canvas);
    }
}
