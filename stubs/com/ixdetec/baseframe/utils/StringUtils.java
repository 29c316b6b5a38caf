// Stand-in for the BQMM emoji keyboard SDK (com.ixdetec.baseframe): turns a stored (URL-encoded) resource address back into a plain URL.
package com.ixdetec.baseframe.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class StringUtils {
    public static String decodestr(String s) {
        if (s == null) return null;
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
