/*
 * Holds a key string and a value string fixed by the constructor; there are getters but no
 * setters.
 */
package com.sdk.engine.aid3;

public final class KeyValuePair {

    private String key;
    private String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public final String getKey() {
        return key;
    }

    public final String getValue() {
        return value;
    }
}
