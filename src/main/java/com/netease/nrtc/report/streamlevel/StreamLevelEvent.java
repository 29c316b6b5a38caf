/*
 * Reports whether a stream level is enabled, inside a stream_level object that maps level keys to
 * 1 or 0. It also reports the user, the channel and the creation time, through the cycle reporter.
 */
package com.netease.nrtc.report.streamlevel;

import app.util.text.StringBuildHelper;
import com.netease.nrtc.engine.impl.EngineConstants;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class StreamLevelEvent extends AbsEvent {
    private String userId;
    private String callId;
    private boolean enabled;
    private int level;
    private long startTime;
    /**
     * Static, so every event writes into the same object. It keeps each level seen so far, and a
     * later event for the same level overwrites that level's flag.
     */
    private static JSONObject levelJson = new JSONObject();

    public StreamLevelEvent(boolean enabled, int level) {
        this.callId = String.valueOf(EngineConstants.channelId);
        this.enabled = enabled;
        this.level = level;
        this.userId = String.valueOf(EngineConstants.userId);
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void extraJson(JSONObject jsonObject) throws JSONException {
        jsonObject.put("uid", userId);
        jsonObject.put("cid", callId);
        // The key is built from level by StringBuildHelper. The value is 1 when enabled, else 0.
        levelJson.put(StringBuildHelper.appendIntStringReturn(new StringBuilder(), level,""), enabled ? 1 : 0);
        jsonObject.put("stream_level", levelJson);
        jsonObject.put("time", startTime);
    }

    @Override
    public Class reportClass() {
        return CycleEventReporter.class;
    }

}
