/*
 * Records session stats through a SessionStats proxy. toJson writes each field as one value under
 * its key, not as an array.
 */
package com.netease.nrtc.monitor.statistics.record;

import com.netease.nrtc.monitor.statistics.anno.StatField;
import com.netease.nrtc.monitor.statistics.metrics.SessionStats;

import org.json.JSONException;
import org.json.JSONObject;

public class SummaryRecord extends StatsRecord<SessionStats> {

    @Override
    public Class<SessionStats> getModelClass() {
        return SessionStats.class;
    }

    public void toJson(JSONObject json) throws JSONException {
        for (StatField field : methodAnnotations.values()) {
            // Fields that report empty are left out of the JSON.
            if (!field.isEmpty()) {
                json.put(field.getKey(), field.getValue());
            }
        }
    }
}
