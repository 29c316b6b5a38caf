/*
 * Base request holding the URL, headers, params and an optional proxy and options, which
 * ConnectionManager reads through the getters. Subclasses choose the HTTP method by returning a
 * RequestMethod code from getMethod. A null proxy or options makes ConnectionManager use its own.
 */
package com.sdk.engine.net.request;

import com.sdk.engine.net.http.HttpOptions;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class Request {
    private String url;
    private ProxyConfig proxy;
    private HttpOptions config;
    private Map headers;
    public List params;

    public Request(final String url) {
        this.url = url;
        this.proxy = null;
    }

    public abstract int getMethod();

    public final String getUrl() {
        return url;
    }

    public final void setHeaders(final Map headers) {
        this.headers = headers;
    }

    public final ProxyConfig getProxy() {
        return proxy;
    }

    public final HttpOptions getConfig() {
        return config;
    }

    /**
     * Replaces a null header map with an immutable empty map on first read, so
     * HttpConnection.applyHeaders can iterate without a null check.
     */
    public final Map getHeaders() {
        if (headers == null) {
            headers = Collections.emptyMap();
        }
        return headers;
    }

    /**
     * Same lazy empty default for params, so body writers can loop over an empty list instead of
     * null.
     */
    public final List getParams() {
        if (params == null) {
            params = Collections.emptyList();
        }
        return params;
    }

    public interface ProxyConfig
    {
        int getPort();

        String getHost();
    }

    /**
     * ConnectionManager maps GET to DefaultGetConnection, POST to PostConnection, MULTIPART to
     * MultipartConnection, GET_KEEP_ALIVE to GetConnection, and any other code to
     * DefaultGetConnection.
     */
    public static final class RequestMethod
    {
        public static final int GET = 1;
        public static final int POST = 2;
        public static final int MULTIPART = 3;
        public static final int GET_KEEP_ALIVE = 4;
        private static final int[] ALL_VALUES
                = {GET, POST, MULTIPART, GET_KEEP_ALIVE};

        /**
         * Returns a clone so callers cannot alter the shared array.
         */
        public static int[] values() {
            return ALL_VALUES.clone();
        }

        protected RequestMethod() {}
    }

}
