/*
 * Wraps a drawable that can be swapped in later. Every draw, alpha and colour filter call is
 * passed on to the wrapped drawable. While none is set, the placeholder draws nothing and reports
 * itself as transparent.
 */
package app.richtext.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Stands in an image span for a picture that is still loading: draws nothing until {@link #drawable}
 * is set, then draws that drawable within its own bounds.
 */
public class PlaceholderDrawable extends Drawable {

    /** The loaded picture; null while loading or after the load was cleared. */
    private Drawable drawable;

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        // Bounds are copied once, at the time of the swap; a later setBounds on the placeholder is
        // not passed on to the wrapped drawable.
        if (drawable != null) {
            drawable.setBounds(getBounds());
        }
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Read once into a local, so the null check and the draw use the same drawable even if
        // setDrawable runs in between.
        Drawable d = drawable;
        if (d != null) {
            d.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // An alpha or filter given while empty is not remembered for a drawable set later.
        if (drawable != null) drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (drawable != null) drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return drawable != null ? drawable.getOpacity() : PixelFormat.TRANSPARENT;
    }
}
