// Stand-in for TinyPinyin (com.github.promeg.pinyinhelper.Pinyin): Chinese characters are transliterated with the
// platform's ICU "Han-Latin" transform, tone marks removed, upper-cased; other characters are returned as they are.
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

import java.text.Normalizer;
import java.util.Locale;

public final class Pinyin {
    private static Transliterator hanLatin;

    private Pinyin() {}

    /** True for CJK unified ideographs (basic block, U+4E00..U+9FA5), plus U+3007. */
    public static boolean isChinese(char c) {
        return (c >= '\u4E00' && c <= '\u9FA5') || c == '\u3007';
    }

    public static String toPinyin(char c) {
        if (!isChinese(c)) return String.valueOf(c);
        String latin = transliterator().transliterate(String.valueOf(c));
        String plain = Normalizer.normalize(latin, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return plain.replace(" ", "").toUpperCase(Locale.ROOT);
    }

    private static synchronized Transliterator transliterator() {
        // This needs android.icu.text.Transliterator, which exists only from API level 29, while
        // TinyPinyin uses its own tables on any level.
        if (hanLatin == null) hanLatin = Transliterator.getInstance("Han-Latin");
        return hanLatin;
    }
}
