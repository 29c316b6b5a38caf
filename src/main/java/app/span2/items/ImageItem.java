/*
 * Pairs a text with a drawable for the builder; the constructor stores both as given, without
 * changing their bounds.
 */
package app.span2.items;

import android.graphics.drawable.Drawable;

/**
 * A picture in place of its text (the text is what copying the string yields).
 */
public class ImageItem extends SpanItem {

	/** The picture, with its bounds set to the size it is drawn at. */
	public Drawable drawable;

	public ImageItem(String text, Drawable drawable) {
		super(text);
		this.drawable = drawable;
	}
}
