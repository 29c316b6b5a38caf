// Stand-in for the BQMM open-platform API client (com.ixdetec.sop): package statistics report (e.g. a finished download), posted to the
// shop API; an unreachable service drops the report.
package com.ixdetec.sop.api.http.client.open.stats;

import com.ixdetec.sop.api.models.RawResponse;
import com.ixdetec.sop.api.net.ApiRequest;
import com.ixdetec.sop.api.net.RawResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageStatistics extends ApiRequest {

    public static void report(String packageGuid, String action) {
        JSONObject body = new JSONObject();
        try {
            body.put("package_id", packageGuid).put("action", action);
        } catch (JSONException ignored) {
        }
        new PackageStatistics().sendRequest("/stats/package", body.toString(), new RawResponseCallback() {
            @Override
            public void onResponse(RawResponse response) {
            }
        });
    }
}
