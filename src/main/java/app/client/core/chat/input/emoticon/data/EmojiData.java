/*
 * Builds the emoji list once, when the class loads, as an array with one entry per code point.
 */
package app.client.core.chat.input.emoticon.data;

/**
 * The emojis the emoji page set offers: the 80 faces of the unicode "Emoticons" block
 * (U+1F600 to U+1F64F), in code point order.
 */
public final class EmojiData {

    public static final EmojiEntity[] emojiArray = build(0x1F600, 0x1F64F);

    private EmojiData() {
    }

    private static EmojiEntity[] build(int first, int last) {
        // Both ends are included: 0x1F64F - 0x1F600 + 1 = 80 entries.
        EmojiEntity[] array = new EmojiEntity[last - first + 1];
        for (int i = 0; i < array.length; i++) {
            // Entry i holds code point first + i, so index 0 is the first code point of the range.
            array[i] = EmojiEntity.fromCodePoint(first + i);
        }
        return array;
    }
}
