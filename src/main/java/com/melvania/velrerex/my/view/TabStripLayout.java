/*
 * A horizontal LinearLayout that paints one rounded bar at indicatorRect after its children, so
 * the bar lies on top of them. TabLayout moves the bar by calling setRectF on each animation
 * frame.
 */
package com.melvania.velrerex.my.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of tabs inside TabLayout; draws the selection indicator in indicatorRect over its tabs.
 */
public class TabStripLayout extends LinearLayout {
    public RectF indicatorRect;
    public final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TabStripLayout(Context context) {
        this(context, null);
    }

    public TabStripLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    /** Moves the indicator to rect; an empty rect hides it. */
    public void setRectF(RectF rect) {
        indicatorRect = rect;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (indicatorRect != null && !indicatorRect.isEmpty()) {
            // Half the height as the radius gives fully rounded ends; a 6 px band gets radius 3.
            float radius = indicatorRect.height() / 2;
            canvas.drawRoundRect(indicatorRect, radius, radius, indicatorPaint);
        }
    }
}
