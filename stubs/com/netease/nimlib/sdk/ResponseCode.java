// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): result codes passed to request callbacks.
package com.netease.nimlib.sdk;

public final class ResponseCode {
    public static final int RES_SUCCESS = 200;
    public static final int RES_EUNKNOWN = 1;
    public static final int RES_EXCEPTION = 1000;
    public static final int RES_ENONEXIST = 404;
    public static final int RES_EUIDPASS = 302;
    public static final int RES_FORBIDDEN = 403;
    public static final int RES_ETIMEOUT = 408;
    public static final int RES_EPARAM = 414;
    public static final int RES_ECONNECTION = 415;
    public static final int RES_ECHATROOM_BLACKLIST = 13003;

    private ResponseCode() { }
}
