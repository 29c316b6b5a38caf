/*
 * Turns text into a SpannableString that carries emoji images, through
 * EmojiDrawableMap.addEmojiSpans. render sizes the images from the target view and sets the text
 * at once. buildEmojiText sizes them from a scale and returns the text to the caller, who can hand
 * it to setEmojiText.
 */
package app.chat.input.emoji;

import android.content.Context;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.widget.TextView;

/**
 * Shows message text with its emoji drawn as images (see {@link EmojiDrawableMap#addEmojiSpans}).
 */
public class EmojiRenderer {

    /**
     * Height in dp that a scale of 1 stands for in {@link #buildEmojiText}; with the usual 0.6 an
     * emoji comes out about as tall as body text.
     */
    private static final int BASE_EMOJI_DP = 32;

    /**
     * Sets text on view with every known emoji replaced by an image as tall as the view's text and
     * centred in its line. align is a DynamicDrawableSpan alignment (0 = ALIGN_BOTTOM).
     */
    public static void render(Context context, TextView view, String text, int align) {
        if (view == null) {
            return;
        }
        // Null text becomes empty, so the view is still overwritten rather than keeping its old
        // content.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        // getTextSize is in pixels and may be fractional; 42.5 px rounds to 43.
        int size = Math.round(view.getTextSize());
        // Never below the emoji size, so an image always has at least its own height to be centred
        // in.
        int lineHeight = Math.max(view.getLineHeight(), size);
        EmojiDrawableMap.addEmojiSpans(context, spannable, size, align, lineHeight);
        setEmojiText(view, spannable);
    }




    /**
     * Builds text with emoji images scaled by scale (1 = {@value #BASE_EMOJI_DP} dp). With
     * tagClickable, web links in the text become clickable spans (the view needs a
     * LinkMovementMethod for them to react).
     */
    public static SpannableString buildEmojiText(Context context, String text, float scale, int align, boolean tagClickable) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        // Without a context there is no display density to read, so the text comes back with
        // neither emoji spans nor link spans.
        if (context == null) {
            return spannable;
        }
        // Scale 0.6 at density 3 gives round(0.6 * 32 * 3) = round(57.6) = 58 px.
        int size = Math.round(scale * BASE_EMOJI_DP * context.getResources().getDisplayMetrics().density);
        // The size doubles as the line height, so each image is centred in a box exactly its own
        // height.
        EmojiDrawableMap.addEmojiSpans(context, spannable, size, align, size);
        if (tagClickable) {
            Linkify.addLinks(spannable, Linkify.WEB_URLS);
        }
        return spannable;
    }

    /**
     * Sets spanned text; some devices throw IndexOutOfBoundsException while laying out spans, and
     * the plain text is shown then.
     */
    public static void setEmojiText(TextView view, SpannableString text) {
        if (view == null) {
            return;
        }
        try {
            view.setText(text);
        } catch (IndexOutOfBoundsException e) {
            view.setText(text == null ? "" : text.toString());
        }
    }
}
