/*
 * Writes the fields shared by every monitor statistics record (format version, write time, current
 * network name, SDK version and app key) into a JSON object supplied by the caller.
 */
package com.netease.nrtc.monitor.statistics;

import com.netease.nrtc.engine.rawapi.IRtcEngine;
import com.netease.nrtc.engine.impl.EngineConstants;
import com.netease.nrtc.utility.network.NetworkInfoUtil;
import com.netease.yunxin.base.utils.Checker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基本信息。
 */
public class BasicInfoStatistics implements StatisticsWriter {
    private final String appKey;

    public BasicInfoStatistics(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public void write(JSONObject object) throws JSONException {
        Checker.checkNotNull(object);
        object.put("ver", 2);
        object.put("time", System.currentTimeMillis());
        // The network type is read from the application context each time write runs. The record
        // therefore shows the connection at write time, with its name lowercased.
        object.put("net", NetworkInfoUtil.getName(NetworkInfoUtil.getType(EngineConstants.appContext)).toLowerCase());
        object.put("sdk_ver", IRtcEngine.versionName());
        object.put("appkey", appKey);
    }
}
