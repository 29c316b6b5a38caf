/*
 * Keeps one static set of push payload keys, holding only "nim".
 */
package com.netease.nimlib.mixpush;

import java.util.HashSet;

public class PushKeys {

    private static final HashSet<String> keys = new HashSet<>();

    static {
        keys.add("nim");
    }


    /**
     * Returns the shared set itself, not a copy.
     */
    public static HashSet<String> getKeys() {
        return keys;
    }
}
