/*
 * Reports the single file at filePath, tagged with the channel cid and the engine's current uid,
 * through CycleEventReporter, and returns true from deleteOriginFile for that file.
 */
package com.netease.nrtc.report.file;

import com.netease.nrtc.engine.impl.EngineConstants;
import com.netease.yunxin.report.sdk.event.AbsFileEvent;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OriginFileEvent extends AbsFileEvent {

    private long cid;
    private String filePath;

    public OriginFileEvent(long cid, String filePath) {
        this.cid = cid;
        this.filePath = filePath;
    }

    @Override
    public void extraJson(JSONObject json) throws JSONException {
        // putOpt skips null values, so uid is left out if EngineConstants.uid is null; cid is a
        // long and is always written.
        json.putOpt("uid", EngineConstants.uid);
        json.putOpt("cid", cid);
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

    @Override
    public boolean deleteOriginFile() {
        return true;
    }
}
