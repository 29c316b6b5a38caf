// Stand-in for the risk engine's request factory (com.sdk.engine.net.HttpRequestFactory).
package com.sdk.engine.net;

public final class HttpRequestFactory {
    private HttpRequestFactory() {}

    public static HttpRequest newPostRequest() {
        return new HttpRequest("POST");
    }
}
