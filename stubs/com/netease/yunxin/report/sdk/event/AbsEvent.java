// Stand-in for the NetEase Yunxin report SDK (com.netease.yunxin.report.sdk): AbsEvent.
package com.netease.yunxin.report.sdk.event;

import org.json.JSONException;
import org.json.JSONObject;

/** One report event: its JSON fields, the reporter class that sends it and how often to retry. */
public abstract class AbsEvent {

    private final long createTime = System.currentTimeMillis();

    public abstract void extraJson(JSONObject json) throws JSONException;

    /** CycleEventReporter or ImmediatelyEventReporter. */
    public abstract Class reportClass();

    public int retryCount() {
        return 0;
    }

    public long getCreateTime() {
        return createTime;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        extraJson(json);
        return json;
    }
}
