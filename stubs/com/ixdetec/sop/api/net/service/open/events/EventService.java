// Stand-in for the BQMM open-platform API client (com.ixdetec.sop): event upload service; posts the events as JSON and reports the
// outcome to the listener (with no shop server configured, always as a failure).
package com.ixdetec.sop.api.net.service.open.events;

import com.ixdetec.sop.api.json.RequestJsonBuilder;
import com.ixdetec.sop.api.models.ApiResult;
import com.ixdetec.sop.api.models.RawResponse;
import com.ixdetec.sop.api.models.open.forms.BQMMEvent;
import com.ixdetec.sop.api.models.open.forms.EventRequest;
import com.ixdetec.sop.api.net.ApiListener;
import com.ixdetec.sop.api.net.ApiRequest;
import com.ixdetec.sop.api.net.RawResponseCallback;

import java.util.List;

public class EventService extends ApiRequest {

    public static void uploadEvents(List<BQMMEvent> events, final ApiListener<String> listener) {
        String body = RequestJsonBuilder.toJson(new EventRequest("release", events));
        new EventService().sendRequest("/events", body, new RawResponseCallback() {
            @Override
            public void onResponse(RawResponse response) {
                ApiResult<String> result = new ApiResult<>();
                result.setCode(response.getErrorCode());
                result.setMessage(response.getMessage());
                result.setData(response.getRawBody());
                listener.onResponse(result);
            }

            @Override
            public void onFailure(Throwable t) {
                listener.onFailure(t);
            }
        });
    }
}
