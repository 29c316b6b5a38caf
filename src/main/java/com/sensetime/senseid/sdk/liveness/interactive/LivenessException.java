/*
 * Checked exception that wraps a ResultStatus set once in the constructor; the code and the
 * message are read through native methods.
 */
package com.sensetime.senseid.sdk.liveness.interactive;

import androidx.annotation.Keep;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;

/**
 * 活体检测异常类
 */
@Keep
public class LivenessException extends Exception {
    private ResultStatus mResultStatus;

    public LivenessException(ResultStatus resultStatus) {
        mResultStatus = resultStatus;
    }

    public native ResultCode getCode();

    @Override
    public native String getMessage();
}
