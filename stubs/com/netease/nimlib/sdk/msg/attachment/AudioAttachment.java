// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): audio attachment with its duration in milliseconds.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioAttachment extends FileAttachment {
    private long duration;

    public AudioAttachment() { }

    public AudioAttachment(String attach) { super(attach); }

    public long getDuration() { return duration; }

    public void setDuration(long duration) { this.duration = duration; }

    @Override
    protected void save(JSONObject json) throws JSONException {
        json.put("dur", getDuration());
    }

    @Override
    protected void load(JSONObject json) {
        setDuration(json.optLong("dur"));
    }
}
