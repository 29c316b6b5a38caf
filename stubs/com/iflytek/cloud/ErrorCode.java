// Stand-in for iFlytek MSC's error codes (com.iflytek.cloud.ErrorCode).
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** Recognition ended without any speech heard. */
    public static final int MSP_ERROR_NO_DATA = 10118;
    /** A listening session is already running. */
    public static final int ERROR_ENGINE_BUSY = 20017;
    public static final int ERROR_INVALID_PARAM = 20012;
}
