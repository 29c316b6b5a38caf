/*
 * Draws and handles taps for one LinkItem: the colour and underline are read from the item on
 * every draw, and a tap is passed on only when the item has a listener.
 */
package app.span2.spans;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.span2.items.LinkItem;

/**
 * Click span of a {@link LinkItem}: draws the item's colour and underline and hands a tap to the
 * item's listener.
 */
public class LinkClickSpan extends ClickableSpan {

	public final LinkItem link;

	public LinkClickSpan(LinkItem link) {
		this.link = link;
	}

	@Override
	public void onClick(View widget) {
		if (link.listener != null) {
			link.listener.onClick(widget);
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// A colour of 0 falls back to the paint's own linkColor.
		if (link.color != 0) {
			ds.setColor(link.color);
		} else {
			ds.setColor(ds.linkColor);
		}
		ds.setUnderlineText(link.underline != 0);
	}
}
