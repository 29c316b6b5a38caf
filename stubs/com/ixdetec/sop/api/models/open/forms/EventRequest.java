// Stand-in for the BQMM open-platform API models (com.ixdetec.sop): body of an event upload.
package com.ixdetec.sop.api.models.open.forms;

import java.util.List;

public class EventRequest {
    private final String sdk_mode;
    private final List<BQMMEvent> events;

    public EventRequest(String sdkMode, List<BQMMEvent> events) {
        this.sdk_mode = sdkMode;
        this.events = events;
    }

    public String getSdk_mode() { return sdk_mode; }
    public List<BQMMEvent> getEvents() { return events; }
}
