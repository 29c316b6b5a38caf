/*
 * Event for a stream pull, sent through the cycle reporter. It stores the call id, pulled user id
 * and type as given, and takes the local user id from EngineConstants and the time at
 * construction. extraJson writes all of these unchanged.
 */
package com.netease.nrtc.report.pull;

import com.netease.nrtc.engine.impl.EngineConstants;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class PullEvent extends AbsEvent {
    private String userId;
    private String callId;
    private String pullUserId;
    private int type;
    private long time;

    /**
     * Unlike PullDurationEvent, the ids arrive already as strings and are stored exactly as
     * passed.
     */
    public PullEvent(String callId, String pullUserId, int type) {
        this.userId = String.valueOf(EngineConstants.userId);
        this.callId = callId;
        this.pullUserId = pullUserId;
        this.type = type;
        this.time = System.currentTimeMillis();
    }

    @Override
    public void extraJson(JSONObject jsonObject) throws JSONException {
        jsonObject.put("uid", userId);
        jsonObject.put("cid", callId);
        jsonObject.put("pull_uid", pullUserId);
        jsonObject.put("type", type);
        jsonObject.put("time", time);
    }

    @Override
    public Class reportClass() {
        return CycleEventReporter.class;
    }
}
