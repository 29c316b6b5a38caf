/*
 * Base for report records that render themselves through serialize, with helpers for cleaning
 * values and for a hex time stamp.
 */
package com.sdk.engine.af.status;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class ReportBase {

    public static final List<String> DEFAULT_TAGS = new ArrayList<String>();

    static {
        DEFAULT_TAGS.add("0");
    }

    public static String cleanOrDefault(
            final String target,
            final List<String> filters,
            final String fallback) {
        // Empty, literal "null" or listed values give the fallback, e.g. "0" against DEFAULT_TAGS;
        // other values lose their newlines, so "a\nb" becomes "ab".
        if (TextUtils.isEmpty(target) ||
                TextUtils.equals("null", target) || (
                (filters != null) &&
                        filters.contains(target))) {
            return fallback;
        }
        return (TextUtils.isEmpty(target) || TextUtils.equals("null", target))
                ? "" :
                target.replaceAll("\n", "");
    }

    public static String timestampHex() {
        // Epoch seconds in lowercase hex: 255,000 ms gives "ff".
        return Long.toHexString((System.currentTimeMillis()) / 1000L);
    }

    public abstract String serialize();

}
