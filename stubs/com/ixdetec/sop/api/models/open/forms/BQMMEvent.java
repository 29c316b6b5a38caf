// Stand-in for the BQMM open-platform API models (com.ixdetec.sop): one tracked keyboard event.
package com.ixdetec.sop.api.models.open.forms;

import java.io.Serializable;

public class BQMMEvent implements Serializable {
    private String event_title, event_type, timestamp, event_param;

    public String getEvent_title() { return event_title; }
    public void setEvent_title(String v) { event_title = v; }
    public String getEvent_type() { return event_type; }
    public void setEvent_type(String v) { event_type = v; }
    public String getTimestamp() { return timestamp; }
    public void setTimestamp(String v) { timestamp = v; }
    public String getEvent_param() { return event_param; }
    public void setEvent_param(String v) { event_param = v; }
}
