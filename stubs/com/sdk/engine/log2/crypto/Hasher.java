// Stand-in for the risk engine's digest helper (com.sdk.engine.log2.crypto.Hasher): MD5 hex digests and hex encoding.
package com.sdk.engine.log2.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class Hasher {
    private Hasher() {}

    /** Lower-case hex of the bytes ("" for null). */
    public static String encode(byte[] data) {
        if (data == null) return "";
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        return sb.toString();
    }

    /** MD5 of the bytes as 32 hex characters. */
    public static String digest(byte[] data) {
        try {
            return encode(MessageDigest.getInstance("MD5").digest(data == null ? new byte[0] : data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** MD5 of the UTF-8 text as 32 hex characters. */
    public static String digest(String text) {
        return digest(text == null ? null : text.getBytes(StandardCharsets.UTF_8));
    }

    /** First 16 hex characters of the MD5 of the text (sized for a 16-byte IV). */
    public static String hash(String text) {
        return digest(text).substring(0, 16);
    }
}
