/*
 * Generic, serializable result holder carrying a code, a message, a single item or list payload, a
 * timestamp and an expiry. It is filled through setters after parsing.
 */
package com.ixdetec.sop.api.models;

import java.io.Serializable;
import java.util.List;

public class ApiResult<T> implements Serializable {

    private Integer code;

    private String message;

    private T data;

    private List<T> dataList;

    private Long timestamp;

    /** Seconds the result stays valid, when the server gives it. */
    private Long expiresIn;

    public ApiResult() {
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        // Callers get "" instead of null when no message was set.
        return message != null ? message : "";
    }

    public T getData() {
        return data;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    // Converts seconds to milliseconds
    public void setTimestamp(Long timestamp) {
        // The argument must be non-null, because unboxing null throws NullPointerException; for
        // example, 5 is stored as 5000.
        this.timestamp = timestamp * 1000;
    }

    public void setExpiresIn(Long expiresIn) {
        this.expiresIn = expiresIn;
    }
}
