/*
 * Gathers one sending stats snapshot and any number of receiving ones for a call, then serializes
 * them as tx and rx in extraJson for the cycle reporter. Stats appear in the report only if
 * addStats is called before the event is serialized.
 */
package com.netease.nrtc.report.rtcstats;

import com.netease.nrtc.stats.RTCStats;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RtcStatsEvent extends AbsEvent {
    private long callId;
    private long userId;
    private RTCStats txStats;
    private List<RTCStats> stats = new ArrayList();

    public RtcStatsEvent(long callId, long userId, RTCStats txStats) {
        this.callId = callId;
        this.userId = userId;
        this.txStats = txStats;
    }

    public void addStats(RTCStats rtcStats){
        stats.add( rtcStats);
    }

    @Override
    public void extraJson(JSONObject jsonObject) throws JSONException {
        // tx is left out when no sending stats were given.
        if(txStats!=null) {
            jsonObject.put("tx", txStats.toJson());
        }
        // rx is always written, as an empty array when nothing was added. Null entries passed to
        // addStats are skipped here.
        JSONArray rx = new JSONArray();
        for(RTCStats rtcStats : stats ){
            if(rtcStats!=null){
                rx.put(rtcStats.toJson());
            }
        }
        jsonObject.put("rx", rx);
        jsonObject.put("uid", userId );
        jsonObject.put("cid", callId );
    }


    @Override
    public Class reportClass() {
        return CycleEventReporter.class;
    }
}
