/*
 * Records how long the first pull of a remote user's stream took. The constructor looks up a
 * cached start time for that user in StatsCache and measures the gap to now. extraJson reports
 * that duration with the ids, the type and the creation time through the cycle reporter.
 */
package com.netease.nrtc.report.pull;

import com.netease.nrtc.engine.impl.EngineConstants;
import com.netease.nrtc.stats.StatsCache;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首开拉流耗时
 */
public class PullDurationEvent extends AbsEvent {
    private String userId;
    private String callId;
    private String pullUserId;
    private int type;
    private long startTime;
    /**
     * Remains -1 when no cached start time exists for the user.
     */
    private long duration = -1;

    public PullDurationEvent(long cid, long pullUserId, int type) {
        this.userId = String.valueOf(EngineConstants.userId);
        this.callId = String.valueOf(cid);
        this.pullUserId = String.valueOf(pullUserId);
        this.type = type;
        this.startTime = System.currentTimeMillis();
        // The lookup is keyed by the numeric pull user id, and a value of 0 or less counts as
        // missing. For example, a cached 1000 with now at 1350 gives a duration of 350 ms.
        long time = StatsCache.getInstance().getLongValue(pullUserId);
        if (time > 0) {
            duration = System.currentTimeMillis() - time;
        }
    }


    @Override
    public void extraJson(JSONObject jsonObject) throws JSONException {
        jsonObject.put("uid", userId);
        jsonObject.put("cid", callId);
        jsonObject.put("pull_uid", pullUserId);
        jsonObject.put("type", type);
        jsonObject.put("time", startTime);
        jsonObject.put("duration", duration);
    }

    @Override
    public Class reportClass() {
        return CycleEventReporter.class;
    }

}
