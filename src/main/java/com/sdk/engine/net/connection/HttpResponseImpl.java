/*
 * Wraps an HttpURLConnection to expose its response code and message, and disconnects it through a
 * ConnectionCloser.
 */
package com.sdk.engine.net.connection;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;

import lombok.SneakyThrows;

/**
 * Default HttpResponse implementation.
 */
public final class HttpResponseImpl implements HttpResponse {
    private final HttpURLConnection connection;

    /**
     * @param connection    http connection to manage.
     */
    public HttpResponseImpl(HttpURLConnection connection) {
        this.connection = connection;
    }

    @Override
    @SneakyThrows
    public final int getCode() {
        // A NullPointerException from the connection is reported as an IOException.
        try {
            return this.connection.getResponseCode();
        } catch (NullPointerException e2) {
            // The stack trace text of the NullPointerException goes into the message, so the
            // detail is kept.
            IOException e = new IOException("System Error: SDK catch HttpURLConnection exception: " + Log.getStackTraceString(e2));
            throw e;
        }
    }

    @Override
    @SneakyThrows
    public final String getMessage() {
        // A null message, for example when there is no reason phrase, becomes "" so callers never
        // get null.
        String message = this.connection.getResponseMessage();
        return message == null ? "" : message;
    }

    @Override
    public final void disconnect() {
        // A new closer is made on each call, so its once-only guard covers only this single call.
        new ConnectionCloser(this.connection).disconnect();
    }
}
