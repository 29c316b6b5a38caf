// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: CheckedListener (a report request channel).
package com.netease.nimlib.log.request;

/** A report request: its header and body. */
public class CheckedListener {
    private final RequestHeader header;
    private final String body;

    public CheckedListener(RequestHeader header, String body) {
        this.header = header;
        this.body = body;
    }

    public RequestHeader getHeader() {
        return header;
    }

    public String getBody() {
        return body;
    }
}
