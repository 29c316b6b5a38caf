// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), an internal (obfuscated-name) class: c_2, text encoding.
package com.netease.nimlib.g.a;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class c_2 {

    private c_2() {
    }

    /** The text URL-encoded as UTF-8; "" for null. */
    public static String a(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
