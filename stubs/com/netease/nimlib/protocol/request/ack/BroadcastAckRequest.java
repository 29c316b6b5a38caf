// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal protocol layer: BroadcastAckRequest.
package com.netease.nimlib.protocol.request.ack;

import com.netease.nimlib.protocol.request.Request;

/** Acknowledges one live broadcast. */
public class BroadcastAckRequest extends Request {
    private int requestId;
    private long broadcastId;

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public long getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(long broadcastId) {
        this.broadcastId = broadcastId;
    }
}
