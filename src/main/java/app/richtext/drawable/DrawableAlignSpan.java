/*
 * Draws an image span centred vertically on its line of text rather than at the alignment
 * ImageSpan uses. Both draw and getSize fetch the drawable through getCachedDrawable. That method
 * keeps it in a weak reference and rebuilds it with getDrawable() once it is collected. getSize
 * reports the span's width and gives the line the paint's own font metrics.
 */
package app.richtext.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class DrawableAlignSpan extends ImageSpan {
    /**
     * 缓存获取到的Drawable
     */
    public WeakReference<Drawable> drawableRef;

    /**
     * The overridden draw below never reads verticalAlignment, so it has no effect on how this
     * span is drawn.
     */
    public DrawableAlignSpan(Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
    }

    /**
     * 优先返回缓存的Drawable，缓存失效时重新获取并缓存
     */
    public final Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = drawableRef;
        Drawable d = null;

        if (wr != null) d = wr.get();

        if (d == null) {
            d = getDrawable();
            drawableRef = new WeakReference<>(d);
        }

        return d;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getCachedDrawable();
        canvas.save();

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // 让Drawable在文字行内垂直居中
        int transY = (y + y + fm.descent + fm.ascent) / 2 - b.getBounds().bottom / 2;

        // transY is the text's centre (baseline plus half of ascent+descent) minus half the
        // drawable's bottom. With y=100, ascent=-30, descent=8 and bottom=40: (200-22)/2-20 = 69,
        // so the drawable spans 69 to 109 around centre 89. This assumes the bounds start at top
        // 0.
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getCachedDrawable();
        Rect rect = d.getBounds();

        // Copying the paint's metrics sizes the line by its text and not by the drawable's height;
        // the width is bounds.right, so left is assumed to be 0.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            fm.ascent = fmPaint.ascent;
            fm.descent = fmPaint.descent;

            fm.top = fmPaint.top;
            fm.bottom = fmPaint.bottom;
        }

        return rect.right;
    }
}
