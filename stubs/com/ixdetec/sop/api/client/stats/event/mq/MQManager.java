// Stand-in for the BQMM open-platform API client (com.ixdetec.sop): resource request counter, posted to the shop API's statistics path;
// an unreachable service drops the count.
package com.ixdetec.sop.api.client.stats.event.mq;

import com.ixdetec.sop.api.models.RawResponse;
import com.ixdetec.sop.api.net.ApiRequest;
import com.ixdetec.sop.api.net.RawResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class MQManager extends ApiRequest {

    public static void logResourceRequestCount(String guid, String action) {
        JSONObject body = new JSONObject();
        try {
            body.put("guid", guid).put("action", action).put("count", 1);
        } catch (JSONException ignored) {
        }
        new MQManager().sendRequest("/stats/resource", body.toString(), new RawResponseCallback() {
            @Override
            public void onResponse(RawResponse response) {
            }
        });
    }
}
