// Stand-in for the BQMM open-platform API client (com.ixdetec.sop): base of the shop API requests: sends a path through ApiClient and
// hands the parsed RawResponse (or the error) to the request's RawResponseCallback.
package com.ixdetec.sop.api.net;

import com.ixdetec.sop.api.json.ResponseParser;
import com.ixdetec.sop.api.models.RawResponse;

import org.json.JSONException;

public class ApiRequest {
    protected final ApiClient client = ApiClient.getInstance();

    protected void sendRequest(String path, RawResponseCallback callback) {
        sendRequest(path, "{}", callback);
    }

    protected void request(String path, RawResponseCallback callback) {
        sendRequest(path, "{}", callback);
    }

    protected void sendRequest(String path, String body, RawResponseCallback callback) {
        client.post(path, body, new Forwarder(callback));
    }

    static final class Forwarder implements ApiClient.ResponseCallback {
        private final transient RawResponseCallback target;

        Forwarder(RawResponseCallback target) {
            this.target = target;
        }

        @Override
        public void onResponse(String body) {
            RawResponse response;
            try {
                response = ResponseParser.parse(body);
            } catch (JSONException e) {
                target.onError(e);
                return;
            }
            if (response == null) target.onError(new JSONException("empty response"));
            else target.onResponse(response);
        }

        @Override
        public void onError(Throwable t) {
            target.onError(t);
        }
    }
}
