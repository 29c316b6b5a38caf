/*
 * Draws a rounded rectangle behind the TextView's text on every pass. Public fields and two colour
 * setters choose what onDraw paints, and the base text is drawn last so it sits on the frame. Only
 * setFillColor switches the style; setStrokeColor leaves it as it is. Writing the public fields
 * directly does not redraw, so the next draw picks them up.
 */
package com.melvania.velrerex.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A tag's text on a round-cornered frame: either an outline (style STROKE, in the stroke colour)
 * or a filled plate (style FILL, in the fill colour). The screen sets the fields before the view
 * is first drawn.
 */
public class CornerTextView extends TextView {
    public static final int STROKE = 0;
    public static final int FILL = 1;

    /** STROKE or FILL. */
    public int style = STROKE;
    /** Corner radius, in px. */
    public int cornerRadius;
    /** Outline width, in px. */
    public int strokeWidth = 1;

    /**
     * Both colours start as 0, which is fully transparent, until their setter runs.
     */
    private int strokeColor;
    private int fillColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public CornerTextView(Context context) {
        super(context);
    }

    public CornerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CornerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    /** Fills the plate with color; this makes the style FILL. */
    public void setFillColor(int color) {
        fillColor = color;
        style = FILL;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (style == FILL) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            // A filled plate uses the whole view, since there is no line to keep inside.
            rect.set(0, 0, getWidth(), getHeight());
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            // A stroke is centred on its path, so insetting by half its width keeps it whole; a
            // width of 2 puts the rectangle's edges 1 px in.
            float half = strokeWidth / 2f;
            rect.set(half, half, getWidth() - half, getHeight() - half);
        }
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        super.onDraw(canvas);
    }
}
