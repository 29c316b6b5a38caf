/*
 * Reads logging settings by key from a HandlerChain and converts them to numbers, scaling hours to
 * milliseconds and kilobytes to bytes. A missing, empty or unparsable value falls back to the
 * default of its getter.
 */
package com.sdk.engine.log;

import android.text.TextUtils;

import com.sdk.engine.core.chain.HandlerChain;

public final class LogSettings {
    private final HandlerChain source;

    public LogSettings(HandlerChain source) {
        this.source = source;
    }

    /**
     * Returns the default for an empty or non-numeric string. For example, "abc" with default 30
     * yields 30, and "45" yields 45.
     */
    private static int parseInt(String value, int defaultValue) {
        if (!TextUtils.isEmpty(value)) {
            try {
                defaultValue = Integer.parseInt(value);
            } catch (NumberFormatException e) {}
        }
        return defaultValue;
    }

    private static Long parseLong(String value, long defaultValue) {
        Long result = defaultValue;
        if (!TextUtils.isEmpty(value)) {
            try {
                result = Long.parseLong(value);
            } catch (NumberFormatException e) {}
        }
        return result;
    }

    /**
     * Returns null when the key is empty or no source was given, and every getter then uses its
     * default.
     */
    private Object getValue(String key) {
        if (!TextUtils.isEmpty(key)) {
            HandlerChain source = this.source;
            if (source != null) {
                return source.get(key);
            }
        }
        return null;
    }

    public final String getLogUrl() {
        Object value = getValue("sdk.logUrl");
        if (value instanceof String) {
            return (String) value;
        }
        return null;
    }

    // Configured in hours, returned in milliseconds.
    public final Long getLogPeriod() {
        // The default of 23 hours becomes 23 * 3600 * 1000 = 82,800,000 ms. The factors are long,
        // so large hour counts do not overflow int.
        return parseLong((String) getValue("sdk.logPeriod"), 23L) * 3600L * 1000L;
    }

    // Configured in hours, returned in milliseconds.
    public final Long getHeartBeatPeriod() {
        return parseLong((String) getValue("sdk.heartBeatPeriod"), 23L) * 3600L * 1000L;
    }

    public final boolean isLogInStrictMode() {
        // Strict mode is on only when the value parses to exactly 1. A missing key defaults to 1
        // (on), while "0", "2" or any other number turns it off.
        return parseInt((String) getValue("sdk.logInStrictMode"), 1) == 1;
    }

    // Configured in kilobytes, returned in bytes.
    public final Long getMobileRestrict() {
        // The default of 100 KB becomes 100 * 1024 = 102,400 bytes.
        return parseLong((String) getValue("sdk.mobileRestrict"), 100L) * 1024L;
    }

    public final int getLogLimitPerRequest() {
        // Allows 30 when the key is unset or not a number.
        return parseInt((String) getValue("sdk.logLimPerReq"), 30);
    }
}
