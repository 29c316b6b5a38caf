// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: Response.
package com.netease.nimlib.biz.response;

import com.netease.nimlib.log.request.RequestHeader;

/** A response to a request: the request's header and the result code. */
public class Response {
    private final RequestHeader header;
    private final short resCode;

    public Response(RequestHeader header, short resCode) {
        this.header = header;
        this.resCode = resCode;
    }

    public RequestHeader getHeader() {
        return header;
    }

    public short getResCode() {
        return resCode;
    }

    public short getResultCode() {
        return resCode;
    }

    public boolean isSuccess() {
        return resCode == 200;
    }

    /** A failure made on the client side (e.g. 408 when no answer came). */
    public static class ErrorResponse extends Response {
        private ErrorResponse(RequestHeader header, short code) {
            super(header, code);
        }

        public static ErrorResponse create(RequestHeader header, short code) {
            return new ErrorResponse(header, code);
        }
    }
}
