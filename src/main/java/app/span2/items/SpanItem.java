/*
 * Base class of the span items; it holds only the text and the position array, and the no-argument
 * constructor leaves both null.
 */
package app.span2.items;

/**
 * One piece of text appended to a {@link app.span2.SpanBuilder}; the builder records where the text
 * landed in {@link #positions} and styles it there.
 */
public class SpanItem {

	/** The text this item adds. */
	public String text;

	/** Offsets of the text in the built string, set by the builder. */
	public int[] positions;

	public SpanItem() {
	}

	public SpanItem(String text) {
		this.text = text;
	}
}
