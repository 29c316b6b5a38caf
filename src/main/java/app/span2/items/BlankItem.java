/*
 * Adds its text to the builder without any span.
 */
package app.span2.items;

/**
 * Plain text with no style of its own.
 */
public class BlankItem extends SpanItem {

	public BlankItem(String text) {
		super(text);
	}
}
