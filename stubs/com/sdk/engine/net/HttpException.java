// Stand-in for the risk engine's HTTP failure (com.sdk.engine.net.HttpException): message, cause and HTTP status.
package com.sdk.engine.net;

public class HttpException extends Exception {
    private final int statusCode;

    public HttpException(String message, Throwable cause) {
        super(message, cause);
        statusCode = 0;
    }

    /** Status 0 or below means no HTTP status is known. */
    public int getStatusCode() {
        return statusCode;
    }
}
