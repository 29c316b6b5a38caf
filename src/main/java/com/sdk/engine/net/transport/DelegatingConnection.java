/*
 * Wraps a platform HttpURLConnection and forwards the overridden calls to it, so the transport
 * works against one type. Calls that connect, read the response or parse content catch
 * RuntimeException from the wrapped object. They rethrow it as IOException, or ProtocolException
 * for setRequestMethod, with the stack trace in the message, so IOException handlers such as the
 * disconnect in ConnectionManager also cover those failures. The two map getters instead swallow
 * failures and return an empty map. Setters and simple getters forward without conversion, so
 * platform exceptions from them propagate as they are.
 */
package com.sdk.engine.net.transport;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.security.Permission;
import java.util.Collections;
import java.util.Map;

public final class DelegatingConnection extends HttpURLConnection {
    /**
     * Non-null by the constructor check; the overridden members read and write this object instead
     * of the wrapper's inherited URLConnection fields.
     */
    private final HttpURLConnection delegate;

    public DelegatingConnection(final HttpURLConnection connection) {
        // The superclass requires a URL argument; null is passed because getURL and the other
        // overridden getters return the delegate's values.
        super(null);
        // Failing fast here keeps every later delegate call free of null checks.
        if (connection == null) {
            throw new IllegalArgumentException("connection is null!");
        }
        delegate = connection;
    }

    @Override
    public final void addRequestProperty(final String key,
            final String value) {
        delegate.addRequestProperty(key, value);
    }

    @Override
    public final void connect() throws IOException {
        try {
            delegate.connect();
        } catch (RuntimeException ex) {
            throw new IOException(
                    "System Error: SDK catch HttpURLConnection exception: "
                            + Log.getStackTraceString(ex));
        }
    }

    @Override
    public final void disconnect() {
        delegate.disconnect();
    }

    /**
     * equals and hashCode both delegate, which keeps them consistent with each other.
     */
    @Override
    public final boolean equals(Object o) {
        return delegate.equals(o);
    }

    @Override
    public final boolean getAllowUserInteraction() {
        return delegate.getAllowUserInteraction();
    }

    @Override
    public final int getConnectTimeout() {
        return delegate.getConnectTimeout();
    }

    /**
     * Content handlers can throw runtime errors while decoding; those become IOException, the same
     * as in connect.
     */
    @Override
    public final Object getContent() throws IOException {
        try {
            return delegate.getContent();
        } catch (RuntimeException ex) {
            throw new IOException(
                    "System Error: SDK catch HttpURLConnection exception: "
                            + Log.getStackTraceString(ex));
        }
    }

    @Override
    public final Object getContent(Class[] types) throws IOException {
        try {
            return delegate.getContent(types);
        } catch (RuntimeException ex) {
            throw new IOException(
                    "System Error: SDK catch HttpURLConnection exception: "
                            + Log.getStackTraceString(ex));
        }
    }

    @Override
    public final String getContentEncoding() {
        return delegate.getContentEncoding();
    }

    @Override
    public final int getContentLength() {
        return delegate.getContentLength();
    }

    @Override
    public final String getContentType() {
        return delegate.getContentType();
    }

    @Override
    public final long getDate() {
        return delegate.getDate();
    }

    @Override
    public final boolean getDefaultUseCaches() {
        return delegate.getDefaultUseCaches();
    }

    @Override
    public final boolean getDoInput() {
        return delegate.getDoInput();
    }

    @Override
    public final boolean getDoOutput() {
        return delegate.getDoOutput();
    }

    /**
     * Not wrapped: returns whatever the delegate returns, which is null when there is no error
     * body.
     */
    @Override
    public final InputStream getErrorStream() {
        return delegate.getErrorStream();
    }

    @Override
    public final long getExpiration() {
        return delegate.getExpiration();
    }

    /**
     * Header accessors forward without converting runtime failures, unlike getInputStream and
     * getResponseCode.
     */
    @Override
    public final String getHeaderField(int pos) {
        return delegate.getHeaderField(pos);
    }

    @Override
    public final String getHeaderField(String key) {
        return delegate.getHeaderField(key);
    }

    @Override
    public final long getHeaderFieldDate(String field, long defaultValue) {
        return delegate.getHeaderFieldDate(field, defaultValue);
    }

    @Override
    public final int getHeaderFieldInt(String field, int defaultValue) {
        return delegate.getHeaderFieldInt(field, defaultValue);
    }

    @Override
    public final String getHeaderFieldKey(int posn) {
        return delegate.getHeaderFieldKey(posn);
    }

    /**
     * Catches any Exception, not only runtime ones, prints it and returns an immutable empty map,
     * so callers see "no headers" rather than a failure.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final Map getHeaderFields() {
        try {
            return delegate.getHeaderFields();
        } catch (Exception e) {
            e.printStackTrace();
            return Collections.emptyMap();
        }
    }

    @Override
    public final long getIfModifiedSince() {
        return delegate.getIfModifiedSince();
    }

    /**
     * Converted to IOException like connect, so code reading the response body needs only
     * IOException handling.
     */
    @Override
    public final InputStream getInputStream() throws IOException {
        try {
            return delegate.getInputStream();
        } catch (RuntimeException ex) {
            throw new IOException(
                    "System Error: SDK catch HttpURLConnection exception: "
                            + Log.getStackTraceString(ex));
        }
    }

    @Override
    public final boolean getInstanceFollowRedirects() {
        return delegate.getInstanceFollowRedirects();
    }

    @Override
    public final long getLastModified() {
        return delegate.getLastModified();
    }

    /**
     * Called by HttpConnection.getOutputStream and PostConnection.writeBody; it connects the
     * delegate, after which request properties can no longer be changed.
     */
    @Override
    public final OutputStream getOutputStream() throws IOException {
        try {
            return delegate.getOutputStream();
        } catch (RuntimeException ex) {
            throw new IOException(
                    "System Error: SDK catch HttpURLConnection exception: "
                            + Log.getStackTraceString(ex));
        }
    }

    /**
     * Same runtime-to-IOException conversion as the other network-facing calls.
     */
    @Override
    public final Permission getPermission() throws IOException {
        try {
            return delegate.getPermission();
        } catch (RuntimeException ex) {
            throw new IOException(
                    "System Error: SDK catch HttpURLConnection exception: "
                            + Log.getStackTraceString(ex));
        }
    }

    @Override
    public final int getReadTimeout() {
        return delegate.getReadTimeout();
    }

    @Override
    public final String getRequestMethod() {
        return delegate.getRequestMethod();
    }

    /**
     * Catches only RuntimeException; the platform throws IllegalStateException here once
     * connected, which this turns into an immutable empty map.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final Map getRequestProperties() {
        try {
            return delegate.getRequestProperties();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return Collections.emptyMap();
        }
    }

    @Override
    public final String getRequestProperty(final String field) {
        return delegate.getRequestProperty(field);
    }

    /**
     * Can send the request itself if it was not sent yet; runtime failures become IOException.
     */
    @Override
    public final int getResponseCode() throws IOException {
        try {
            return delegate.getResponseCode();
        } catch (RuntimeException ex) {
            throw new IOException(
                    "System Error: SDK catch HttpURLConnection exception: "
                            + Log.getStackTraceString(ex));
        }
    }

    /**
     * Same conversion as getResponseCode.
     */
    @Override
    public final String getResponseMessage() throws IOException {
        try {
            return delegate.getResponseMessage();
        } catch (RuntimeException ex) {
            throw new IOException(
                    "System Error: SDK catch HttpURLConnection exception: "
                            + Log.getStackTraceString(ex));
        }
    }

    @Override
    public final URL getURL() {
        return delegate.getURL();
    }

    @Override
    public final boolean getUseCaches() {
        return delegate.getUseCaches();
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public final void setAllowUserInteraction(boolean newValue) {
        delegate.setAllowUserInteraction(newValue);
    }

    /**
     * Plain forwarding: an IllegalStateException from a connected delegate propagates as is.
     */
    @Override
    public final void setChunkedStreamingMode(int chunkLength) {
        delegate.setChunkedStreamingMode(chunkLength);
    }

    @Override
    public final void setConnectTimeout(int timeoutMillis) {
        delegate.setConnectTimeout(timeoutMillis);
    }

    @Override
    public final void setDefaultUseCaches(boolean newValue) {
        delegate.setDefaultUseCaches(newValue);
    }

    @Override
    public final void setDoInput(boolean newValue) {
        delegate.setDoInput(newValue);
    }

    @Override
    public final void setDoOutput(boolean newValue) {
        delegate.setDoOutput(newValue);
    }

    /**
     * Both the int and long overloads forward unchanged to the matching delegate overload.
     */
    @Override
    public final void setFixedLengthStreamingMode(int contentLength) {
        delegate.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public final void setFixedLengthStreamingMode(long contentLength) {
        delegate.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public final void setIfModifiedSince(long newValue) {
        delegate.setIfModifiedSince(newValue);
    }

    @Override
    public final void setInstanceFollowRedirects(boolean followRedirects) {
        delegate.setInstanceFollowRedirects(followRedirects);
    }

    @Override
    public final void setReadTimeout(int timeoutMillis) {
        delegate.setReadTimeout(timeoutMillis);
    }

    /**
     * Converted to ProtocolException, the checked type the signature already declares, so
     * HttpConnection's constructor sees an IOException subtype for runtime failures too.
     */
    @Override
    public final void setRequestMethod(final String method)
            throws ProtocolException {
        try {
            delegate.setRequestMethod(method);
        } catch (RuntimeException ex) {
            throw new ProtocolException(
                    "System Error: SDK catch HttpURLConnection exception: "
                            + Log.getStackTraceString(ex));
        }
    }

    /**
     * Forwarded without conversion; once the delegate is connected the platform throws
     * IllegalStateException here, which is why headers are applied before the body is written.
     */
    @Override
    public final void setRequestProperty(final String field,
            final String newValue) {
        delegate.setRequestProperty(field, newValue);
    }

    @Override
    public final void setUseCaches(boolean newValue) {
        delegate.setUseCaches(newValue);
    }

    /**
     * Returns the delegate's text, so logs show the real connection and its URL.
     */
    @Override
    public final String toString() {
        return delegate.toString();
    }

    /**
     * Reports whether the delegate actually went through a proxy.
     */
    @Override
    public final boolean usingProxy() {
        return delegate.usingProxy();
    }
}
