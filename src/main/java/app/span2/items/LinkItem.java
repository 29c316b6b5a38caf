/*
 * Carries what the builder needs for a clickable span: the text, the view to enable taps on and
 * the listener. The colour and underline settings are public fields left at 0 unless set after
 * construction.
 */
package app.span2.items;

import android.view.View;
import android.widget.TextView;

/**
 * Clickable text: drawn in {@link #color} (0 keeps the link colour of the view), underlined when
 * {@link #underline} is not 0, and handed to {@link #listener} when tapped.
 */
public class LinkItem extends SpanItem {

	public int color;

	/** 0: no underline; any other value: underlined. */
	public int underline;

	/** The view that shows the text; it gets the link movement method so taps reach the span. */
	public TextView view;

	/** Called with the tapped view; null makes the link inert. */
	public View.OnClickListener listener;

	public LinkItem(String text, TextView view, View.OnClickListener listener) {
		super(text);
		this.view = view;
		this.listener = listener;
	}
}
