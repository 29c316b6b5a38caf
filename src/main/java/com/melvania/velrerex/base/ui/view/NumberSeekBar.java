/*
 * Extends SeekBar with a text label painted after the bar itself, plus a switch that turns touch
 * off. setImagePadding shifts the thumb sideways through the thumb offset. It also stores a
 * vertical shift that moves the label down.
 */
package com.melvania.velrerex.base.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A seek bar that writes its progress ("progress/max") centred on the bar. Its padding and the
 * offset of the thumb picture can be set from code, and it can be made display-only so touches
 * do not move it.
 */
public class NumberSeekBar extends SeekBar {
    /**
     * Public, so callers may change it directly, but only the setters trigger a redraw.
     */
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Rect textBounds = new Rect();
    public int imagePaddingLeft;
    public int imagePaddingTop;
    public boolean canTouch = true;

    public NumberSeekBar(Context context) {
        super(context);
        init();
    }

    public NumberSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NumberSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        textPaint.setColor(0xFFFFFFFF);
        // Centre alignment makes the x passed to drawText the middle of the string.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setMyPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    /** Moves the thumb picture by (left, top) pixels from where the bar would draw it. */
    public void setImagePadding(int left, int top) {
        this.imagePaddingLeft = left;
        this.imagePaddingTop = top;
        // A larger thumb offset draws the thumb further left, so subtracting left moves it right.
        // Each call builds on the current offset, so two calls with left 5 shift the thumb by 10.
        setThumbOffset(getThumbOffset() - left);
        invalidate();
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouch) {
            // Returning false declines the whole gesture, so the bar neither moves nor reports a
            // change.
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = getProgress() + "/" + getMax();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        float x = getWidth() / 2f;
        // Adds half the text's glyph height to the view's centre so the glyphs sit centred; height
        // 40 with 12 px tall text gives baseline 26, which imagePaddingTop then moves down.
        float y = (getHeight() + textBounds.height()) / 2f + imagePaddingTop;
        canvas.drawText(text, x, y, textPaint);
    }
}
