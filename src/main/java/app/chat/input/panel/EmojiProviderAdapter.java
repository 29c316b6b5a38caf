/*
 * Serves the keyboard SDK's unicode-emoji lookups by passing each code point to
 * EmoticonSpan.loadDrawable; the owning panel is not kept.
 */
package app.chat.input.panel;

import android.graphics.drawable.Drawable;

import app.ui.emoticon.EmoticonSpan;

import com.ixdetec.bqmmsdk.ui.keyboard.IBQMMUnicodeEmojiProvider;

public class EmojiProviderAdapter implements IBQMMUnicodeEmojiProvider {

    // the panel is not needed to resolve drawables
    public EmojiProviderAdapter(InputPanel owner) {
    }

    @Override
    public Drawable getDrawableFromCodePoint(int codePoint) {
        return EmoticonSpan.loadDrawable(codePoint);
    }
}
