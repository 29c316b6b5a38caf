/*
 * Holds a parsed response's error code and message together with the untouched body text. Typed
 * parsers later read the body again to build their results.
 */
package com.ixdetec.sop.api.models;

import java.io.Serializable;

public class RawResponse implements Serializable {

    /**
     * Stays null when the body has no error_code, so callers must not unbox it without checking.
     */
    private Integer errorCode;

    private String message;

    private String rawBody;

    public RawResponse() {
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        // Returns "" when the body had no message.
        return message != null ? message : "";
    }

    public String getRawBody() {
        return rawBody;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setRawBody(String rawBody) {
        this.rawBody = rawBody;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
