/*
 * GET connection chosen for RequestMethod.GET_KEEP_ALIVE. Like DefaultGetConnection, it sets a
 * Keep-Alive Connection header and writes no body, so params are ignored.
 */
package com.sdk.engine.net.transport;

import com.sdk.engine.net.request.Request.ProxyConfig;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;

public final class GetConnection extends HttpConnection {
    public GetConnection(final String url,
                         final SSLSocketFactory socketFactory,
                         final ProxyConfig proxyConfig)
            throws IOException {
        super(url, socketFactory, proxyConfig);
    }

    @Override
    public final String getMethodName() {
        return "GET";
    }

    @Override
    public final void writeBody(final List body) {}

    /**
     * Runs from the base constructor after the method is set to GET; header values set later by
     * applyHeaders can overwrite this one.
     */
    @Override
    public final void configure() {
        connection.setRequestProperty("Connection", "Keep-Alive");
    }
}
