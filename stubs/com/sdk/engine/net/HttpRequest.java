// Stand-in for the risk engine's HTTP request (com.sdk.engine.net.HttpRequest): method, URL and body. The vendor's
// service is not reachable from this build, so send() fails as a refused connection.
package com.sdk.engine.net;

import java.net.ConnectException;

public final class HttpRequest {
    private final String method;
    private String url;
    private byte[] body;

    HttpRequest(String method) {
        this.method = method;
    }

    public HttpRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public HttpRequest setBody(byte[] body) {
        this.body = body;
        return this;
    }

    /**
     * Always throws, caused by ConnectException; a real send returns the server's reply.
     */
    public HttpResponse send() throws HttpException {
        throw new HttpException(method + " " + url + " failed: service unreachable",
                new ConnectException("service unreachable"));
    }
}
