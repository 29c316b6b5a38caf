package com.sdk.engine.net.connection;

/**
 * Single http request and response with multipart output and input stream input.
 */
public interface HttpResponse {

    /**
     * @return http response code.
     */
    public int getCode();

    /**
     * @return http response message.
     */
    public String getMessage();

    /**
     * Disconnect to notify remote server no blocking read.
     */
    public void disconnect();
}
