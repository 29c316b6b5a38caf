/*
 * Subtype of SocketTimeoutException, so existing catch blocks for socket timeouts also catch it.
 */
package com.sdk.engine.net.exception;

import java.net.SocketTimeoutException;

public final class SdkTimeoutException extends SocketTimeoutException {

    public SdkTimeoutException() {
        super();
    }

    public SdkTimeoutException(String detail) {
        super(detail);
    }
}
