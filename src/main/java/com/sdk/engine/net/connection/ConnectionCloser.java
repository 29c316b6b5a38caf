/*
 * Disconnects one HttpURLConnection at most once, through MultipartUtil.disconnect. The method is
 * synchronized, so concurrent callers cannot both run it.
 */
package com.sdk.engine.net.connection;

import com.sdk.engine.net.multipart.MultipartUtil;

import java.net.HttpURLConnection;

public final class ConnectionCloser implements Disconnectable {
    private final HttpURLConnection connection;
    private boolean closed;

    public ConnectionCloser(HttpURLConnection connection) {
        this.connection = connection;
        this.closed = false;
    }

    @Override
    public final synchronized void disconnect() {
        if(!this.closed) {
            MultipartUtil.disconnect(this.connection);
            this.closed = true;
        }
    }
}
