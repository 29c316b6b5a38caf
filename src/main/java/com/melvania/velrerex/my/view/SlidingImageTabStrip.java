/*
 * Draws a bar along the bottom of this tab row, under the tab at selectedPosition. Whoever owns
 * the strip sets selectedPosition and selectionOffset as the pager moves. onDraw then moves the
 * bar's edges and colour from the selected tab toward the next one, in proportion to the offset.
 * Colours come from setSelectedIndicatorColors and are cycled by position.
 */
package com.melvania.velrerex.my.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tabs inside SlidingImageTabLayout, with the selection indicator drawn under the
 * selected tab; while the pager scrolls the indicator slides towards the next tab.
 */
public class SlidingImageTabStrip extends LinearLayout {
    /** Height of the indicator, in dp. */
    private static final int INDICATOR_HEIGHT_DP = 3;

    /** The selected tab. */
    public int selectedPosition;
    /** How far (0..1) the pager has scrolled from the selected tab towards the next. */
    public float selectionOffset;

    /**
     * Reused by every onDraw; only its colour changes.
     */
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    /**
     * Default single colour until setSelectedIndicatorColors supplies others.
     */
    private int[] indicatorColors = new int[]{0xFF33B5E5};
    private SlidingImageTabLayout.TabColorizer tabColorizer;

    public SlidingImageTabStrip(Context context) {
        this(context, null);
    }

    public SlidingImageTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw by default; this turns drawing on so that the indicator
        // appears.
        setWillNotDraw(false);
        // Converted to pixels once; at density 2 the bar is 6 px high.
        indicatorHeight = (int) (INDICATOR_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    public void setCustomTabColorizer(SlidingImageTabLayout.TabColorizer colorizer) {
        tabColorizer = colorizer;
        invalidate();
    }

    /** The indicator's colour per tab, repeated when there are more tabs than colours. */
    public void setSelectedIndicatorColors(int... colors) {
        // A null or empty array keeps the previous colours, so colorAt never takes a remainder by
        // zero.
        if (colors != null && colors.length > 0) {
            indicatorColors = colors;
        }
        invalidate();
    }

    private int colorAt(int position) {
        // Example: with two colours, tab 3 uses colour 1.
        return indicatorColors[position % indicatorColors.length];
    }

    /** Blends from one colour to the other by ratio (1 = first colour). */
    private static int blend(int color1, int color2, float ratio) {
        float inverse = 1f - ratio;
        // Each channel is mixed on its own. Example: a ratio of 0.25 with channels 200 and 40
        // gives 50 + 30 = 80.
        int a = (int) (((color1 >>> 24) & 0xFF) * ratio + ((color2 >>> 24) & 0xFF) * inverse);
        int r = (int) (((color1 >> 16) & 0xFF) * ratio + ((color2 >> 16) & 0xFF) * inverse);
        int gr = (int) (((color1 >> 8) & 0xFF) * ratio + ((color2 >> 8) & 0xFF) * inverse);
        int b = (int) ((color1 & 0xFF) * ratio + (color2 & 0xFF) * inverse);
        return (a << 24) | (r << 16) | (gr << 8) | b;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getChildCount();
        // Nothing is drawn until there are tabs and selectedPosition points at one of them.
        if (count == 0 || selectedPosition < 0 || selectedPosition >= count) {
            return;
        }
        View selected = getChildAt(selectedPosition);
        int left = selected.getLeft();
        int right = selected.getRight();
        int color = colorAt(selectedPosition);
        // The last tab has no next one, so its offset is ignored. Edges move linearly: with the
        // selected left at 0, the next left at 100 and an offset of 0.4, left becomes 40, and the
        // colour is 40% the next tab's.
        if (selectionOffset > 0f && selectedPosition < count - 1) {
            View next = getChildAt(selectedPosition + 1);
            color = blend(colorAt(selectedPosition + 1), color, selectionOffset);
            left = (int) (selectionOffset * next.getLeft() + (1f - selectionOffset) * left);
            right = (int) (selectionOffset * next.getRight() + (1f - selectionOffset) * right);
        }
        indicatorPaint.setColor(color);
        // The bar fills the bottom indicatorHeight pixels of the strip.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
