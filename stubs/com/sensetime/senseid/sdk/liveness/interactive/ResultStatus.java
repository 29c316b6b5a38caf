// Stand-in for the SenseTime SenseID interactive liveness SDK (com.sensetime.senseid): ResultStatus, a result code with its message and data.
package com.sensetime.senseid.sdk.liveness.interactive;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;

public abstract class ResultStatus {
    protected ResultCode mResultCode;
    protected String mMessage;
    protected Object mData;

    public ResultCode getResultCode() {
        return mResultCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public Object getData() {
        return mData;
    }
}
