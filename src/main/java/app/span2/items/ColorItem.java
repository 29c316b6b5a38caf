/*
 * Carries a text colour and an optional LinkItem; both are public fields and may be set after
 * construction.
 */
package app.span2.items;

/**
 * Text drawn in {@link #color} (0 keeps the view's colour), clickable when it carries a
 * {@link #link}.
 */
public class ColorItem extends SpanItem {

	/** ARGB colour of the text; 0 for none. */
	public int color;

	/** Click target of the text, or null. */
	public LinkItem link;

	public ColorItem(String text, int color) {
		super(text);
		this.color = color;
	}
}
