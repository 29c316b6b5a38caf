// Stand-in for the SenseTime SenseID interactive liveness SDK (com.sensetime.senseid): InitResult, the outcome code of a library init and its detail.
package com.sensetime.senseid.sdk.liveness.interactive;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;

public class InitResult {
    public ResultCode mCode;
    public Object mContent;

    public InitResult(ResultCode code, Object content) {
        mCode = code;
        mContent = content;
    }
}
