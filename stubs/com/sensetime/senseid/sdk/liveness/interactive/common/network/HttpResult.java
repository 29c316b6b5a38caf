// Stand-in for the SenseTime SenseID interactive liveness SDK (com.sensetime.senseid): HttpResult, the status code, headers and body of one response.
package com.sensetime.senseid.sdk.liveness.interactive.common.network;

import java.util.Collections;
import java.util.Map;

public class HttpResult {
    private final int httpStatusCode;
    private final Map<String, String> headers;
    private final String body;

    public HttpResult(int httpStatusCode, Map<String, String> headers, String body) {
        this.httpStatusCode = httpStatusCode;
        this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
        this.body = body;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    /** The header's value, or null when the response has no such header. */
    public String getHeaderField(String name) {
        return headers.get(name);
    }

    public String getBody() {
        return body;
    }
}
