/*
 * Immutable holder that pairs an integer code and a message with a typed result. Only the result
 * getter is in Java; the code, message and string form are native.
 */
package com.sensetime.senseid.sdk.liveness.interactive;

/**
 * 云端结果封装类
 */
public class ApiResult<T> {
    private final int mCode;
    private final String mMessage;
    private final T mResult;
    
    public ApiResult(int code, String message, T result) {
        mCode = code;
        mMessage = message;
        mResult = result;
    }

    public T getResult() {
        return mResult;
    }

    public native int getCode();

    public native String getMessage();

    @Override
    public native String toString();
}
