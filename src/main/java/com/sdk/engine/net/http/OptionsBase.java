/*
 * Keeps options as strings in one map and parses them on read. A missing key returns the caller's
 * default.
 */
package com.sdk.engine.net.http;

import java.util.HashMap;

public abstract class OptionsBase implements HttpOptions {
    public final HashMap values = new HashMap();

    public OptionsBase() {
    }

    @Override
    public long getLong(String key, long defaultValue) {
        String value = this.getString(key);
        // Only a missing key yields the default. A stored value that is not a number makes
        // parseLong throw NumberFormatException, and the same holds for getInt.
        return value == null ? defaultValue : Long.parseLong(value);
    }

    public String getString(String key) {
        return (String)this.values.get(key);
    }

    @Override
    public void setInt(String key, int value) {
        this.putString(key, String.valueOf(value));
    }

    public void putString(String key, String value) {
        this.values.put(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = this.getString(key);
        // Boolean.parseBoolean returns true only for "true", ignoring case; any other stored text
        // gives false.
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public int getInt(String key, int defaultValue) {
        String value = this.getString(key);
        return value == null ? defaultValue : Integer.parseInt(value);
    }
}
