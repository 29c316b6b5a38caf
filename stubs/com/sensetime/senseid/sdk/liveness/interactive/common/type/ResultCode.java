// Stand-in for the SenseTime SenseID interactive liveness SDK (com.sensetime.senseid): ResultCode.
package com.sensetime.senseid.sdk.liveness.interactive.common.type;

public enum ResultCode {
    ;
}
