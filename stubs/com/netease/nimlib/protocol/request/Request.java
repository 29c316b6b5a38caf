// Stand-in for the NIM IM cloud SDK (com.netease.nimlib), its internal protocol layer: Request.
package com.netease.nimlib.protocol.request;

/** A request to the server: its command and sub-command. */
public abstract class Request {
    private byte cmd;
    private byte subCmd;

    public byte getCmd() {
        return cmd;
    }

    public void setCmd(byte cmd) {
        this.cmd = cmd;
    }

    public byte getSubCmd() {
        return subCmd;
    }

    public void setSubCmd(byte subCmd) {
        this.subCmd = subCmd;
    }
}
