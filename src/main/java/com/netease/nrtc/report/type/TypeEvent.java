/*
 * Event carrying one integer type with the local user id, channel id and time, sent through the
 * cycle reporter. All values are captured at construction, so later changes to EngineConstants do
 * not affect it.
 */
package com.netease.nrtc.report.type;

import com.netease.nrtc.engine.impl.EngineConstants;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class TypeEvent extends AbsEvent {
    private String userId;
    private String callId;
    private int type;
    private long time;

    /**
     * userId and channelId are turned into strings here, and extraJson writes them unchanged.
     */
    public TypeEvent(int type) {
        userId = String.valueOf(EngineConstants.userId);
        callId = String.valueOf(EngineConstants.channelId);
        this.type = type;
        this.time = System.currentTimeMillis();
    }

    @Override
    public void extraJson(JSONObject jsonObject) throws JSONException {
        jsonObject.put("uid", userId);
        jsonObject.put("cid", callId);
        jsonObject.put("type", type);
        jsonObject.put("time", time);
    }

    @Override
    public Class reportClass() {
        return CycleEventReporter.class;
    }
}
