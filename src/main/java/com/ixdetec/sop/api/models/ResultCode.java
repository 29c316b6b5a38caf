/*
 * Named Integer result codes. They are boxed values above the small Integer cache, so compare them
 * with equals, not ==.
 */
package com.ixdetec.sop.api.models;

public final class ResultCode {

    public static final Integer CODE_OK = 0;

    public static final Integer CODE_PARAM_ERROR = 10001;

    public static final Integer CODE_SERVICE_ERROR = 20001;

    public static final Integer CODE_PERMISSION_DENIED = 30001;

    public static final Integer CODE_QUOTA_EXCEEDED = 40001;

    public static final Integer CODE_HTTP_SERVER_ERROR = 500;

}
