// Stand-in for the NIM IM cloud SDK (com.netease.nimlib): the answer of the app server to a pass-through request.
package com.netease.nimlib.sdk.passthrough.model;

import com.netease.nimlib.push.packet.pack.PushPacketMessage;

import java.io.Serializable;

/**
 * Takes zone, path, method, header and body from packet tags 1-5; null leaves them unset.
 */
public class PassthroughProxyData implements Serializable {
    private String zone;
    private String path;
    private int method;
    private String header;
    private String body;

    public static PassthroughProxyData fromProperty(PushPacketMessage p) {
        PassthroughProxyData d = new PassthroughProxyData();
        if (p != null) {
            d.zone = p.getString(1);
            d.path = p.getString(2);
            d.method = p.getInt(3);
            d.header = p.getString(4);
            d.body = p.getString(5);
        }
        return d;
    }

    public String getZone() { return zone; }
    public String getPath() { return path; }
    public int getMethod() { return method; }
    public String getHeader() { return header; }
    public String getBody() { return body; }
}
