// Stand-in for the NetEase NRTC media engine (com.netease.nrtc): RtcNetDetectResult.
package com.netease.nrtc.engine.rawapi;

import org.json.JSONException;
import org.json.JSONObject;

/** The result of detecting one address with one detect type. */
public class RtcNetDetectResult {
    public String address;
    public int type;
    public int code;
    /** Round trip in ms; -1 when the address did not answer. */
    public long rtt = -1;

    public JSONObject toJsonObj() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("addr", address);
        json.put("type", type);
        json.put("code", code);
        json.put("rtt", rtt);
        return json;
    }
}
