/*
 * Draws a seek bar inside a RelativeLayout so the point dots can be child views. Each change to
 * max, progress, size or points clears initialized and posts a PointLayoutTask on the view's
 * queue, while touch input moves the thumb directly and redraws. The track is inset by half a
 * thumb at each end so the thumb's centre can reach both ends. While a drag is under way,
 * setProgress is ignored so playback updates don't fight the finger.
 */
package com.melvania.velrerex.biz.media.mediaplay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.media.seekpoint.PointLayoutTask;

import java.util.List;

/**
 * A seek bar with marked points: a track, the played part, a thumb at the progress, and one dot
 * per point (placed by PointLayoutTask) that the host is told about when tapped. Dragging moves
 * the progress and reports it to the OnSeekBarChangeListener.
 */
public class PointSeekBar extends RelativeLayout {
    public OnPointClickListener host;
    public OnSeekBarChangeListener seekListener;
    public List<PointData> points;
    /**
     * Set when the dots need placing again: after new points or a new size.
     */
    public boolean needsLayout;
    /**
     * Every change that moves the thumb or the dots clears this; updateThumb sets it again.
     */
    public boolean initialized;
    /**
     * setMax never lets this fall below 1, so dividing by it is safe.
     */
    public int maxValue = 100;
    public int progress;
    public float leftEdge;
    public float rightEdge;
    public int pointTop;
    public int pointBottom;
    /**
     * Thumb offset in pixels from leftEdge, not from the view's left side.
     */
    public float progressX;
    public float targetX;
    public float velocity;
    public float thumbLeft;
    public Drawable thumbDrawable;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean dragging;

    public PointSeekBar(Context context) {
        this(context, null);
    }

    public PointSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable thumb = new GradientDrawable();
        thumb.setShape(GradientDrawable.OVAL);
        thumb.setColor(Color.WHITE);
        // 16 dp in whole pixels: at density 2 the thumb is 32 px square.
        int size = (int) (16 * density);
        thumb.setSize(size, size);
        thumbDrawable = thumb;
        trackPaint.setColor(0x66FFFFFF);
        trackPaint.setStrokeWidth(3 * density);
        progressPaint.setColor(0xFFFFEB45);
        progressPaint.setStrokeWidth(3 * density);
    }

    /** Lays the point dots out again once their layout task has run. */
    public static void attachPoints(PointSeekBar seekBar) {
        seekBar.initialized = false;
        seekBar.invalidate();
    }

    public void setOnPointClickListener(OnPointClickListener listener) {
        this.host = listener;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.seekListener = listener;
    }

    public void setMax(int max) {
        // A max of 0 or less becomes 1.
        this.maxValue = Math.max(1, max);
        initialized = false;
        post(new PointLayoutTask(this));
    }

    public void setProgress(int progress) {
        // Ignored while the finger is down, so position updates from playback cannot pull the
        // thumb away from it.
        if (dragging) {
            return;
        }
        // Clamped into range: with max 100, a value of 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(maxValue, progress));
        initialized = false;
        post(new PointLayoutTask(this));
    }

    public int getProgress() {
        return progress;
    }

    public void setPointList(List<PointData> points) {
        this.points = points;
        this.needsLayout = true;
        post(new PointLayoutTask(this));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int thumbWidth = thumbDrawable.getIntrinsicWidth();
        // The track is inset by half a thumb at each side: with a 32 px thumb in a 400 px wide
        // view it runs from 16 to 384, a span of 368.
        leftEdge = thumbWidth / 2f;
        rightEdge = w - thumbWidth / 2f;
        // Dots are half as wide as the thumb and centred vertically: in a 48 px tall view a 16 px
        // dot spans 16 to 32.
        int pointSize = thumbWidth / 2;
        pointTop = (h - pointSize) / 2;
        pointBottom = pointTop + pointSize;
        needsLayout = true;
        initialized = false;
        post(new PointLayoutTask(this));
    }

    /** Places the thumb at progressX. */
    public void updateThumb() {
        // thumbLeft is measured from leftEdge but also used as the thumb's left pixel, so the
        // thumb's centre lands at leftEdge plus progressX, which is where the played line ends.
        thumbLeft = progressX;
        initialized = true;
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        canvas.drawLine(leftEdge, cy, rightEdge, cy, trackPaint);
        // The played part ends at leftEdge plus thumbLeft, the same point as the thumb's centre.
        canvas.drawLine(leftEdge, cy, leftEdge + thumbLeft, cy, progressPaint);
        // Children, the point dots, are drawn between the lines and the thumb, so the thumb covers
        // any dot beneath it.
        super.dispatchDraw(canvas);
        int thumbWidth = thumbDrawable.getIntrinsicWidth();
        int thumbHeight = thumbDrawable.getIntrinsicHeight();
        int left = (int) thumbLeft;
        int top = (int) (cy - thumbHeight / 2f);
        thumbDrawable.setBounds(left, top, left + thumbWidth, top + thumbHeight);
        thumbDrawable.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float span = rightEdge - leftEdge;
        // Before the first size pass the span is zero, so touches are not taken.
        if (span <= 0) {
            return false;
        }
        // x is measured from leftEdge and clamped to the track, so dragging past either end pins
        // the value at 0 or at max.
        float x = Math.max(0, Math.min(span, event.getX() - leftEdge));
        switch (event.getAction()) {
            // A press seeks at once: after tracking starts, DOWN falls into the MOVE branch, and
            // it returns true so the later events of the gesture arrive here.
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                // Keeps a scrolling parent from taking over the gesture mid-drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (seekListener != null) {
                    seekListener.onStartTrackingTouch(this);
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
                // For example, x of 92 on a 368 px span with max 100 gives progress 25.
                progress = Math.round(x / span * maxValue);
                progressX = targetX = x;
                updateThumb();
                refresh();
                if (seekListener != null) {
                    seekListener.onProgressChanged(this, progress, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing dragging lets setProgress move the thumb again.
                dragging = false;
                if (seekListener != null) {
                    seekListener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** A marked point: where it is (in progress units) and its colour. */
    public static class PointData {
        public int position;
        public int color = Color.WHITE;
    }

    /** The dot drawn for one point. */
    public static class TCPointView extends View {
        public final RectF rect = new RectF();
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public int color = Color.WHITE;

        public TCPointView(Context context) {
            super(context);
            paint.setColor(color);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Radii of half the width and half the height round the rect into a circle, or into a
            // pill when it is wider than tall.
            canvas.drawRoundRect(rect, rect.width() / 2, rect.height() / 2, paint);
        }
    }

    /** Told when a point dot is tapped; the seek bar's host implements it. */
    public interface OnPointClickListener {
    }

    /**
     * Touch input calls start once per press, changed on every press and move with fromUser true,
     * and stop on release or cancel.
     */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(PointSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(PointSeekBar seekBar);

        void onStopTrackingTouch(PointSeekBar seekBar);
    }
}
