/*
 * Lays out a percentage label inside a horizontal bar. The measured height fits the tallest of the
 * text and the two bars. Each draw splits the padded width into the reached bar, a gap, the text,
 * a gap and the unreached bar. Colour setters only invalidate, while height and text-size setters
 * request layout because they change the measured height. Setters for max and progress drop
 * out-of-range values rather than clamp them.
 */
package com.melvania.velrerex.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flat horizontal progress bar with its percentage drawn at the end of the reached part: the
 * reached bar, then the text, then the unreached bar. IntimacyProgressBar sets its colours,
 * heights and text from its own attributes.
 */
public class NumberProgressBar extends View {

    private int max = 100;
    private int progress = 0;
    private int reachedBarColor = Color.rgb(66, 145, 241);
    private int unreachedBarColor = Color.rgb(204, 204, 204);
    private int progressTextColor = Color.rgb(66, 145, 241);
    private float reachedBarHeight;
    private float unreachedBarHeight;
    private float progressTextSize;
    /**
     * Gap in px between the text and each bar, 3 dp, fixed at construction.
     */
    private final float textOffset;

    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        reachedBarHeight = 1.5f * density;
        unreachedBarHeight = 1f * density;
        // scaledDensity follows the user's font-size setting, so the text scales with it while the
        // bar heights use plain density.
        progressTextSize = 10f * getResources().getDisplayMetrics().scaledDensity;
        textOffset = 3f * density;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // A max of 0 or less is ignored, which keeps the divisions by max in onDraw nonzero.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Out-of-range values are dropped, not clamped, so the previous progress stays.
        if (progress >= 0 && progress <= max) {
            this.progress = progress;
            invalidate();
        }
    }

    public int getReachedBarColor() {
        return reachedBarColor;
    }

    public void setReachedBarColor(int color) {
        reachedBarColor = color;
        invalidate();
    }

    public int getUnreachedBarColor() {
        return unreachedBarColor;
    }

    public void setUnreachedBarColor(int color) {
        unreachedBarColor = color;
        invalidate();
    }

    public int getProgressTextColor() {
        return progressTextColor;
    }

    public void setProgressTextColor(int color) {
        progressTextColor = color;
        invalidate();
    }

    public float getReachedBarHeight() {
        return reachedBarHeight;
    }

    public void setReachedBarHeight(float height) {
        reachedBarHeight = height;
        requestLayout();
    }

    public float getUnreachedBarHeight() {
        return unreachedBarHeight;
    }

    public void setUnreachedBarHeight(float height) {
        unreachedBarHeight = height;
        requestLayout();
    }

    public float getProgressTextSize() {
        return progressTextSize;
    }

    public void setProgressTextSize(float size) {
        progressTextSize = size;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(progressTextSize);
        float textHeight = textPaint.descent() - textPaint.ascent();
        // The wanted height in px is the tallest part rounded up, plus vertical padding; text 13.4
        // px tall with thinner bars gives 14 plus padding.
        int wanted = (int) Math.ceil(Math.max(textHeight, Math.max(reachedBarHeight, unreachedBarHeight)))
                + getPaddingTop() + getPaddingBottom();
        // resolveSize honours an exact or at-most height from the parent and otherwise uses the
        // wanted height; the width takes whatever the spec gives.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;

        textPaint.setColor(progressTextColor);
        textPaint.setTextSize(progressTextSize);
        // An integer percentage rounded down; progress 1 of max 3 gives "33%".
        String text = (progress * 100 / max) + "%";
        float textWidth = textPaint.measureText(text);

        // Only the width left after the text and its two gaps is shared out, so the text never
        // runs past the end. A 300 px track with 30 px text, 3 px gaps and progress 50 of 100 puts
        // reachedEnd at left + 132.
        float reachedEnd = left + (right - left - textWidth - 2 * textOffset) * progress / max;
        // At zero progress no reached bar is drawn, and the text starts at the left edge without a
        // gap.
        if (progress > 0) {
            reachedPaint.setColor(reachedBarColor);
            canvas.drawRect(left, centerY - reachedBarHeight / 2f, reachedEnd, centerY + reachedBarHeight / 2f, reachedPaint);
        }

        float textStart = progress > 0 ? reachedEnd + textOffset : left;
        // Centres the text's vertical extent on the bar's centre line.
        float textBaseline = centerY - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, textStart, textBaseline, textPaint);

        float unreachedStart = textStart + textWidth + textOffset;
        // At full progress unreachedStart works out exactly equal to right, so the unreached bar
        // is skipped.
        if (unreachedStart < right) {
            unreachedPaint.setColor(unreachedBarColor);
            canvas.drawRect(unreachedStart, centerY - unreachedBarHeight / 2f, right, centerY + unreachedBarHeight / 2f, unreachedPaint);
        }
    }
}
