/*
 * Packages a rating, a free-text description and one attached file for a channel, sent through
 * CycleEventReporter. The rating is clamped when the event is built, so extraJson always writes a
 * value from 1 to 5.
 */
package com.netease.nrtc.report.filestats;

import com.netease.nrtc.engine.impl.EngineConstants;
import com.netease.yunxin.report.sdk.event.AbsFileEvent;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RateFileEvent extends AbsFileEvent {
    private long cid;
    private String filePath;
    private int rate;
    private String description;

    public RateFileEvent(String filePath, long cid, int rate, String description) {
        this.filePath = filePath;
        this.cid = cid;
        this.rate = clampRate(rate);
        this.description = description;
    }

    @Override
    public void extraJson(JSONObject json) throws JSONException {
        json.putOpt("uid", EngineConstants.uid);
        json.putOpt("cid", cid);
        json.putOpt("rate", rate);
        // putOpt leaves description out when it is null.
        json.putOpt("description", description);
    }

    @Override
    public List<String> getOriginFiles() {
        List<String> filePaths = new ArrayList<>();
        filePaths.add(filePath);
        return filePaths;
    }

    @Override
    public Class reportClass() {
        return CycleEventReporter.class;
    }

    /**
     * Clamps into 1..5: 0 or -3 becomes 1, 9 becomes 5, and 3 stays 3.
     */
    private int clampRate(int rate) {
        if (rate < 1) {
            rate = 1;
        }
        if (rate > 5) {
            rate = 5;
        }
        return rate;
    }
}
