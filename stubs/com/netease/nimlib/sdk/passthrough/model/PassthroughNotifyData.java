// Stand-in for the NIM IM cloud SDK (com.netease.nimlib): a pass-through notification from the app server.
package com.netease.nimlib.sdk.passthrough.model;

import com.netease.nimlib.push.packet.pack.PushPacketMessage;

import java.io.Serializable;

/**
 * Takes sender, body and time from packet tags 1-3; null leaves them unset.
 */
public class PassthroughNotifyData implements Serializable {
    private String fromAccid;
    private String body;
    private long time;

    public static PassthroughNotifyData fromProperty(PushPacketMessage p) {
        PassthroughNotifyData d = new PassthroughNotifyData();
        if (p != null) {
            d.fromAccid = p.getString(1);
            d.body = p.getString(2);
            d.time = p.getLong(3);
        }
        return d;
    }

    public String getFromAccid() { return fromAccid; }
    public String getBody() { return body; }
    public long getTime() { return time; }
}
