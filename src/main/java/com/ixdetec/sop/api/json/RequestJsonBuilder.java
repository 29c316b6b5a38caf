/*
 * Serializes three request types into JSON strings for the request body. toJson picks the layout
 * by runtime type. Each list is written as an array, and an empty array is written when the list
 * is null or empty, so the list key is always present. Optional string fields are included only
 * when they are non-empty. Any other non-null type gives "{}".
 */
package com.ixdetec.sop.api.json;

import com.ixdetec.sop.api.models.open.forms.BQMMEvent;
import com.ixdetec.sop.api.models.open.forms.BatchQueryRequest;
import com.ixdetec.sop.api.models.open.forms.EmoticionUsage;
import com.ixdetec.sop.api.models.open.forms.EmoticionUsageRequest;
import com.ixdetec.sop.api.models.open.forms.EventRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestJsonBuilder {

    public static String toJson(Object object) {
        // A null request gives an empty string, not "{}", so callers get no JSON object at all in
        // that case.
        if (object == null)
            return "";

        JSONObject json = new JSONObject();
        try {
            if (object instanceof EmoticionUsageRequest) {
                EmoticionUsageRequest request = (EmoticionUsageRequest) object;
                // Top-level package_id is omitted rather than sent as null or "" when it is empty;
                // each usage entry applies the same rule to its own package_id.
                if (!isNullOrEmpty(request.getPackageId())) {
                    json.put("package_id", request.getPackageId());
                }
                if (request.getUsages() != null && request.getUsages().size() != 0) {
                    JSONArray usages = new JSONArray();
                    for (EmoticionUsage usage : request.getUsages()) {
                        JSONObject u = new JSONObject();
                        u.put("emoji_id", usage.getEmojiId());
                        u.put("emoji_text", usage.getEmojiText());
                        u.put("action", usage.getAction());
                        if (!isNullOrEmpty(usage.getPackage_id())) {
                            u.put("package_id", usage.getPackage_id());
                        }
                        usages.put(u);
                    }
                    json.put("usages", usages);
                } else {
                    // Always writing the key keeps the payload shape fixed: a null or empty usage
                    // list gives {"usages":[]}.
                    json.put("usages", new JSONArray());
                }
            } else if (object instanceof BatchQueryRequest) {
                BatchQueryRequest request = (BatchQueryRequest) object;
                if (request.getCodes() != null && request.getCodes().size() != 0) {
                    JSONArray usages = new JSONArray();
                    for (String code : request.getCodes()) {
                        usages.put(code);
                    }
                    json.put("codes", usages);
                } else {
                    json.put("codes", new JSONArray());
                }
            } else if (object instanceof EventRequest) {
                EventRequest request = (EventRequest) object;
                json.put("sdk_mode", request.getSdk_mode());
                if (request.getEvents() != null && request.getEvents().size() != 0) {
                    JSONArray events = new JSONArray();
                    for (BQMMEvent event : request.getEvents()) {
                        JSONObject e = new JSONObject();
                        e.put("event_title", event.getEvent_title());
                        e.put("event_type", event.getEvent_type());
                        e.put("timestamp", event.getTimestamp());
                        if (!isNullOrEmpty(event.getEvent_param())) {
                            // event_param must itself hold JSON object text; it is parsed into a
                            // nested object rather than sent as a string.
                            e.put("event_param", new JSONObject(event.getEvent_param()));
                        }
                        events.put(e);
                    }
                    json.put("events", events);
                } else {
                    json.put("events", new JSONArray());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    private static boolean isNullOrEmpty(String src) {
        if (src == null || src.equals(""))
            return true;
        return false;
    }
}
