/*
 * Collects text pieces and their style items, then assembles them into a SpannableStringBuilder
 * carrying color, link, emoji and image spans. append records each item's start offset in sb and
 * adds its text. build prepends any head text and shifts the recorded offsets by the head length.
 * It then merges cache into linkClicks and lastItems into items, and attaches spans at every
 * recorded position. Only the first link item processed sets the shared LinkMovementHolder on its
 * view, so link spans can respond to touches.
 */
package app.span2;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import app.chat.input.emoji.EmojiSpan;
import app.span2.spans.ImageItemSpan;
import app.span2.spans.LinkClickSpan;
import app.span2.method.LinkMovementHolder;
import app.span2.items.BlankItem;
import app.span2.items.ColorItem;
import app.chat.input.emoji.EmojiRegistry.EmojiItem;
import app.span2.items.ImageItem;
import app.span2.items.LinkItem;
import app.span2.items.SpanItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Span构建器
 */
public class SpanBuilder {

	/**
	 * Entries are copied into linkClicks during build after the head shift has run, so their
	 * offsets are never moved by the head length.
	 */
	public Map<LinkItem, Offset> cache = new HashMap<LinkItem, Offset>();
	/**
	 * Offsets held here are shifted by the head length in build before the cache entries join
	 * them.
	 */
	public Map<LinkItem, Offset> linkClicks = new HashMap<LinkItem, Offset>();

	public StringBuilder sb;
	public StringBuilder head;
	/**
	 * Text handed to every EmojiSpan and ImageItemSpan; if still empty when build runs, it is
	 * filled with the fully assembled text.
	 */
	public StringBuilder emoSb;
	public List<SpanItem> items;
	/**
	 * These are added to items after the head shift, so their positions stay as recorded.
	 */
	public List<SpanItem> lastItems;

	public SpanBuilder() {
		// text is always empty here, so sb and emoSb both start empty.
		String text = "";
		sb = new StringBuilder(TextUtils.isEmpty(text) ? "" : text);
		head = new StringBuilder();
		emoSb = new StringBuilder();
		items = new ArrayList<SpanItem>();
		lastItems = new ArrayList<SpanItem>();
		if (!TextUtils.isEmpty(text)) {
			emoSb.append(text);
		}
	}

	/**
	 * 添加一个包括style的span
	 */
	public SpanBuilder append(SpanItem item) {
		final String text = item.text;
		// Items with null or empty text are dropped and never receive positions.
		if (TextUtils.isEmpty(text)) {
			return this;
		}

		// The start offset is taken before appending: with sb "ab", an item "cd" gets positions
		// {2} and spans 2 to 4.
		item.positions = new int[] { sb.length() };
		sb.append(text);

		items.add(item);

		return this;
	}

	/**
	 * 创建SpannableStringBuilder
	 */
	public SpannableStringBuilder build() {
		// With head "x:" (length 2), an item recorded at {2} moves to {4} to match the text after
		// insertion.
		if (head.length() > 0) {
			sb.insert(0, head);
			if (!items.isEmpty()) {
				for (final SpanItem item : items) {
					if (item.positions != null && item.positions.length != 0) {
						for (int i = 0; i < item.positions.length; ++i) {
							item.positions[i] += head.length();
						}
					}
				}
			}
			if (!linkClicks.isEmpty()) {
				for (Map.Entry<LinkItem, Offset> en : linkClicks.entrySet()) {
					Offset o = en.getValue();
					o.offset += head.length();
				}
			}
		}

		if (!cache.isEmpty()) {
			linkClicks.putAll(cache);
		}

		if (!lastItems.isEmpty()) {
			items.addAll(lastItems);
		}

		// Returns null rather than an empty builder when nothing was appended.
		if (sb.length() == 0) {
			return null;
		}

		// Without items no span is needed, so plain text is returned.
		if (items.isEmpty()) {
			return new SpannableStringBuilder(sb.toString());
		}

		if (emoSb.length() == 0) {
			emoSb.append(sb);
		}

		String emoAbsStr = emoSb.toString();
		// ssb is built from sb after the head was inserted, so the shifted positions line up with
		// its text.
		SpannableStringBuilder ssb = new SpannableStringBuilder(sb);
		boolean processedLinkList = false;

		for (final SpanItem item : items) {
			final String text = item.text;
			final int[] positions = item.positions;

			if (TextUtils.isEmpty(text) || positions == null || positions.length == 0) {
				continue;
			}

			final int textLen = text.length();

			// A nonzero color gives a ForegroundColorSpan over each occurrence, and an attached
			// link also gets a LinkClickSpan at the same positions.
			if (item instanceof ColorItem) {
				final ColorItem colorItem = (ColorItem) item;
				LinkItem link = colorItem.link;
				if (link != null) {
					// The link inherits the item's color only while its own color is unset (0).
					if (link.color == 0) {
						link.color = colorItem.color;
					}
					if (link.underline == 0) {
						link.underline = 0;
					}
				}
				for (int pos : positions) {
					if (colorItem.color != 0) {
						ssb.setSpan(new ForegroundColorSpan(colorItem.color), pos, pos + textLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					if (link != null) {
						if (!processedLinkList) {
							TextView view = link.view;
							if (view != null) {
								// The shared instance is created lazily on first need and reused
								// afterwards.
								if (LinkMovementHolder.instance == null) {
									LinkMovementHolder.instance = new LinkMovementHolder();
								}
								view.setMovementMethod(LinkMovementHolder.instance);
							}
							// The flag is set even when view is null, so no later link in this
							// build sets a movement method.
							processedLinkList = true;
						}
						ssb.setSpan(new LinkClickSpan(link), pos, pos + textLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			} else if (item instanceof EmojiItem) {
				final EmojiItem emojiSpan = (EmojiItem) item;

				for (final int pos : positions) {
					ssb.setSpan(new EmojiSpan(emoAbsStr, emojiSpan), pos, pos + textLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			} else if (item instanceof ImageItem) {
				final ImageItem imgSpan = (ImageItem) item;

				for (final int pos : positions) {
					ssb.setSpan(new ImageItemSpan(emoAbsStr, imgSpan), pos, pos + textLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			} else if (item instanceof LinkItem) {
				final LinkItem link = (LinkItem) item;

				if (!processedLinkList) {
					TextView view = link.view;
					if (view != null) {
						if (LinkMovementHolder.instance == null) {
							LinkMovementHolder.instance = new LinkMovementHolder();
						}
						view.setMovementMethod(LinkMovementHolder.instance);
					}
					processedLinkList = true;
				}

				// Only the first recorded position of a LinkItem receives a click span.
				ssb.setSpan(new LinkClickSpan(link), positions[0], positions[0] + textLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else if (item instanceof BlankItem) {
				final BlankItem imgSpan = (BlankItem) item;

				ssb.setSpan(null, positions[0], positions[0] + textLen, 0);
			}
		}

		return ssb;
	}

	/**
	 * A mutable holder, so build can shift offsets in place through the map entries without
	 * replacing them.
	 */
	public static class Offset {

		public int offset;

	}

}
