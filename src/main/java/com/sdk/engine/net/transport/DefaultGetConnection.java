/*
 * GET connection used for RequestMethod.GET and for unknown method codes. It sets a Keep-Alive
 * Connection header and writes no body, so request params are ignored.
 */
package com.sdk.engine.net.transport;

import com.sdk.engine.net.request.Request.ProxyConfig;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;

public final class DefaultGetConnection extends HttpConnection {

    public DefaultGetConnection(String url, SSLSocketFactory socketFactory,
            ProxyConfig proxyConfig) throws IOException {
        super(url, socketFactory, proxyConfig);
    }

    /**
     * Runs from the base constructor after the method is set to GET, before options and headers
     * are applied.
     */
    @Override
    public final void configure() {
        connection.setRequestProperty("Connection", "Keep-Alive");
    }

    @Override
    public final String getMethodName() {
        return "GET";
    }

    @Override
    public final void writeBody(List body) {}
}
