// Stand-in for the risk engine's hash helper (com.sdk.engine.log2.security.HashUtils): 64-bit FNV-1a of UTF-8 text.
package com.sdk.engine.log2.security;

import java.nio.charset.StandardCharsets;

public final class HashUtils {
    private HashUtils() {}

    public static long hash(String text) {
        long h = 0xcbf29ce484222325L;
        if (text != null) for (byte b : text.getBytes(StandardCharsets.UTF_8)) h = (h ^ (b & 0xff)) * 0x100000001b3L;
        return h;
    }
}
