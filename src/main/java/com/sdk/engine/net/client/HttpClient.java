/*
 * Implements RequestExecutor by passing every request to one ConnectionManager. That manager is
 * built once in the constructor, either from the given options or from a new DefaultHttpOptions.
 */
package com.sdk.engine.net.client;

import com.sdk.engine.net.transport.ConnectionManager;
import com.sdk.engine.net.request.Request;
import com.sdk.engine.net.connection.HttpResponse;
import com.sdk.engine.net.http.DefaultHttpOptions;
import com.sdk.engine.net.http.HttpOptions;

public final class HttpClient implements RequestExecutor {
    private ConnectionManager executor;

    public HttpClient() {
        this(new DefaultHttpOptions());
    }

    public HttpClient(final HttpOptions config) {
        executor = new ConnectionManager(config);
    }

    @Override
    public final HttpResponse execute(final Request request) {
        return executor.execute(request);
    }
}
