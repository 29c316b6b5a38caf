/*
 * Wraps one ImageItem in a drawable span: every getDrawable call reads the item's drawable again,
 * and falls back to a transparent drawable when it has none.
 */
package app.span2.spans;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import app.span2.items.ImageItem;

/**
 * Draws the picture of an {@link ImageItem} over its text; an item without a picture takes no
 * room.
 */
public class ImageItemSpan extends DynamicDrawableSpan {

	/** The whole text the span belongs to. */
	public final String source;

	public final ImageItem item;

	public ImageItemSpan(String source, ImageItem item) {
		// ALIGN_BOTTOM lines the picture's bottom up with the bottom of the line's text.
		super(ALIGN_BOTTOM);
		this.source = source;
		this.item = item;
	}

	@Override
	public Drawable getDrawable() {
		if (item.drawable != null) {
			return item.drawable;
		}
		Drawable empty = new ColorDrawable(0);
		// With zero bounds the span reports zero width, so the item takes up no room.
		empty.setBounds(0, 0, 0, 0);
		return empty;
	}
}
