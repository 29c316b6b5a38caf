/*
 * Contract for objects that add their own keys to a shared JSON statistics record.
 */
package com.netease.nrtc.monitor.statistics;

import org.json.JSONException;
import org.json.JSONObject;

public interface StatisticsWriter {
    void write(JSONObject object) throws JSONException;
}
