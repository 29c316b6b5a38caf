/*
 * Records an IP address seen for a channel, together with the uid and the time, for
 * CycleEventReporter.
 */
package com.netease.nrtc.report.ip;

import com.netease.nrtc.engine.impl.EngineConstants;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class IpEvent extends AbsEvent {
    private String cid;
    private String ip;
    private long timestamp;
    private String uid;

    /**
     * uid and timestamp are taken when the event is constructed, so later changes to
     * EngineConstants.uid do not affect it; cid and uid are stored as strings, so 123 becomes
     * "123".
     */
    public IpEvent(long cid, String ip) {
        this.cid = String.valueOf(cid);
        this.ip = ip;
        this.uid = String.valueOf(EngineConstants.uid);
        this.timestamp = System.currentTimeMillis();
    }

    @Override
    public void extraJson(JSONObject json) throws JSONException {
        json.put("uid", uid);
        json.put("cid", cid);
        json.put("ip", ip);
        json.put("time", timestamp);
    }

    @Override
    public Class reportClass() {
        return CycleEventReporter.class;
    }
}
