// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal protocol layer: NetPacket.
package com.netease.nimlib.protocol.response;

/** A response from the server: its service and command ids, result code and request serial. */
public class NetPacket {
    private short resCode = 200;
    private byte serviceId;
    private byte commandId;
    private int serial;
    private int syncType;
    private int seq;

    public boolean isSuccess() {
        return resCode == 200;
    }

    public short getResCode() {
        return resCode;
    }

    public void setResCode(short resCode) {
        this.resCode = resCode;
    }

    public byte getServiceId() {
        return serviceId;
    }

    public byte getCommandId() {
        return commandId;
    }

    public void setIds(byte serviceId, byte commandId) {
        this.serviceId = serviceId;
        this.commandId = commandId;
    }

    public int getSerial() {
        return serial;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    /** The kind of sync this packet belongs to (4 offline messages). */
    public int getSyncType() {
        return syncType;
    }

    public void setSyncType(int syncType) {
        this.syncType = syncType;
    }

    /** The sequence of the sync request it answers; 0 for none. */
    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    /** The id of the request this packet answers (its serial). */
    public int getRequestId() {
        return serial;
    }
}
