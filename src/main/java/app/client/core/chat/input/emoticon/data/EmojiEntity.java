/*
 * Holder for one emoji string, built either from text or from a single code point.
 */
package app.client.core.chat.input.emoticon.data;

/**
 * One emoji of the emoji page set: the emoji's text, as it goes into the message.
 */
public class EmojiEntity {

    public final String emoji;

    public EmojiEntity(String emoji) {
        this.emoji = emoji;
    }

    /** The emoji of one unicode code point. */
    public static EmojiEntity fromCodePoint(int codePoint) {
        // Character.toChars gives a surrogate pair for code points above 0xFFFF, so the string has
        // length 2. An invalid code point throws IllegalArgumentException.
        return new EmojiEntity(new String(Character.toChars(codePoint)));
    }

    @Override
    public String toString() {
        // Returning the raw text lets grid cells show an entry just by calling toString.
        return emoji;
    }
}
