// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal layer: RequestHeader.
package com.netease.nimlib.log.request;

import java.util.concurrent.atomic.AtomicInteger;

/** The header of a request: its command ids and the serial it is sent under. */
public class RequestHeader {
    private static final AtomicInteger nextSerial = new AtomicInteger(1);

    private final byte serviceId;
    private final byte commandId;
    private int serial;

    public RequestHeader(byte serviceId, byte commandId) {
        this.serviceId = serviceId;
        this.commandId = commandId;
    }

    /** Gives the request a new serial for this sending. */
    public void prepareForSend() {
        serial = nextSerial.getAndIncrement();
    }

    public byte getServiceId() {
        return serviceId;
    }

    public byte getCommandId() {
        return commandId;
    }

    public int getSerial() {
        return serial;
    }
}
