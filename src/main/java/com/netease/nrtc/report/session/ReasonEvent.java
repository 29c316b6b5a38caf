/*
 * Reports a reason string for a given uid, with the channel id and a timestamp taken at
 * construction. It goes through ImmediatelyEventReporter with 4 retries.
 */
package com.netease.nrtc.report.session;

import com.netease.nrtc.engine.impl.EngineConstants;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.ImmediatelyEventReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class ReasonEvent extends AbsEvent {
    private String uid;
    private String cid;
    private String reason;
    private long timestamp;

    /**
     * uid arrives as a long and is stored as its decimal string; cid is copied now, so a later
     * channel change does not alter this event.
     */
    public ReasonEvent(long uid, String reason) {
        this.uid = String.valueOf(uid);
        this.cid = String.valueOf(EngineConstants.channelId);
        this.reason = reason;
        this.timestamp = System.currentTimeMillis();
    }

    @Override
    public void extraJson(JSONObject json) throws JSONException {
        json.put("uid", uid);
        json.put("cid", cid);
        json.put("reason", reason);
        json.put("time", timestamp);
    }

    @Override
    public Class reportClass() {
        return ImmediatelyEventReporter.class;
    }

    @Override
    public int retryCount() {
        return 4;
    }
}
