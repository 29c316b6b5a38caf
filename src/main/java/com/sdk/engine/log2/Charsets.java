/*
 * Resolves a UTF-8 Charset once at class load; if the lookup throws UnsupportedCharsetException,
 * the platform default is used instead, so UTF8 is never null.
 */
package com.sdk.engine.log2;

import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

/**
 * UTF-8 charset。
 */
public final class Charsets {

    public static final Charset UTF8 = loadUtf8(); // 确保非null

    private static Charset loadUtf8() {
        Charset utf8 = null;
        try {
            utf8 = Charset.forName("UTF-8");
        } catch (UnsupportedCharsetException ignored) {
        }
        return utf8 != null ? utf8 : Charset.defaultCharset();
    }

}
