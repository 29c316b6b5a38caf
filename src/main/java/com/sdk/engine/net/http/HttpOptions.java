/*
 * Contract for connection options: read a long, store an int, and apply the stored options to a
 * connection.
 */
package com.sdk.engine.net.http;

import java.net.HttpURLConnection;

public interface HttpOptions {
    long getLong(String key, long defaultValue);

    void setInt(String key, int value);

    void applyTo(HttpURLConnection connection);
}
