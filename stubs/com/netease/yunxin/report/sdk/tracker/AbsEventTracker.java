// Stand-in for the NetEase Yunxin report SDK (com.netease.yunxin.report.sdk): AbsEventTracker.
package com.netease.yunxin.report.sdk.tracker;

import com.netease.yunxin.report.sdk.event.AbsEvent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/** Gathers events of one kind and turns them into the JSON reported under eventName. */
public abstract class AbsEventTracker {

    private final ArrayList<AbsEvent> events = new ArrayList<>();

    public abstract Object collectJson(ArrayList<AbsEvent> events) throws JSONException;

    public abstract String eventName();

    public synchronized void track(AbsEvent event) {
        if (event != null) {
            events.add(event);
        }
    }

    /** The JSON of the tracked events, which are then cleared; null when there are none. */
    public synchronized Object drain() throws JSONException {
        if (events.isEmpty()) {
            return null;
        }
        Object json = collectJson(new ArrayList<>(events));
        events.clear();
        return json;
    }

    protected JSONArray convertEventToJsonArray(ArrayList<AbsEvent> events) throws JSONException {
        JSONArray array = new JSONArray();
        if (events != null) {
            for (AbsEvent event : events) {
                array.put(event.toJson());
            }
        }
        return array;
    }
}
