/*
 * Wraps an ApmStats snapshot as an event for the cyclic reporter, which decides when events are
 * sent; serialization is delegated to the snapshot.
 */
package com.netease.nrtc.stats.report;

import com.netease.nrtc.engine.impl.EngineConstants;
import com.netease.nrtc.stats.ApmStats;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A CycleStatsEvent represent a cycle statistics event
 */
public class CycleStatsEvent extends AbsEvent {
    private ApmStats stats;

    public CycleStatsEvent(ApmStats statsData) {
        stats = statsData;
    }

    @Override
    public void extraJson(JSONObject jsonObject) throws JSONException {
        stats.writeJson(EngineConstants.reportContext , jsonObject);
    }

    @Override
    public Class reportClass() {
        return CycleEventReporter.class;
    }
}
