/*
 * Draws a ring whose filled arc follows progress over max. setMax and setProgress clamp their
 * values under the object's lock and call postInvalidate, so any thread can drive them. onDraw
 * copies both values under the same lock and draws outside it.
 */
package com.melvania.velrerex.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circular progress ring: a faint full circle with an arc drawn clockwise from 12 o'clock over
 * progress / max of the turn (the gift-combo countdown and the timed-image countdown).
 */
public class RoundProgressBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Three density-independent pixels: on a screen of density 2.0 the stroke is 6 px wide.
        float strokeWidth = 3f * context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(Color.parseColor("#33FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FFFF5A7E"));
    }

    public synchronized int getMax() {
        return max;
    }

    /** A negative max is taken as 0; the progress is clamped to the new max. */
    public synchronized void setMax(int max) {
        this.max = Math.max(0, max);
        // Example: progress 80 followed by setMax(50) leaves progress at 50, so progress never
        // exceeds max.
        if (progress > this.max) {
            progress = this.max;
        }
        postInvalidate();
    }

    public synchronized int getProgress() {
        return progress;
    }

    /** Clamped to 0..max; may be called from any thread. */
    public synchronized void setProgress(int progress) {
        // Example: with max 100, setProgress(150) stores 100 and setProgress(-5) stores 0.
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = progressPaint.getStrokeWidth();
        // A stroke is centred on its path, so the bounds are inset by half its width to keep the
        // ring inside the padding; a 6 px stroke gives an inset of 3 px per side.
        float half = stroke / 2f;
        arcBounds.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawOval(arcBounds, trackPaint);

        int currentMax;
        int currentProgress;
        synchronized (this) {
            currentMax = max;
            currentProgress = progress;
        }
        // Checking max > 0 avoids dividing by zero; example: progress 25 of 100 sweeps 90 degrees,
        // from -90 (12 o'clock) to 0 (3 o'clock).
        if (currentMax > 0 && currentProgress > 0) {
            float sweep = 360f * currentProgress / currentMax;
            canvas.drawArc(arcBounds, -90f, sweep, false, progressPaint);
        }
    }
}
