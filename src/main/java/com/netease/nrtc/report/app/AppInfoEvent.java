/*
 * Builds a one-off description of the app, SDK and device for the reporting framework, filling a
 * JSON object with the app key, a fixed SDK version string, OS release and API level,
 * manufacturer, model and system details. The event is sent through ImmediatelyEventReporter and
 * asks for 4 retries.
 */
package com.netease.nrtc.report.app;

import android.os.Build;

import com.netease.nrtc.compat.DeviceInfo;
import com.netease.nrtc.engine.impl.EngineConstants;
import com.netease.nrtc.utility.SystemUtil;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.ImmediatelyEventReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoEvent extends AbsEvent {

    @Override
    public void extraJson(JSONObject json) throws JSONException {
        json.put("app_key", EngineConstants.appKey);
        json.put("sdk_ver", "5.2.4");
        // The release is appended with no separator, so release 10 gives "Android10".
        String platform = "Android" + android.os.Build.VERSION.RELEASE;
        json.put("platform", platform);
        // compat_id, app_name and pkg_name are each read from a DeviceInfo created from
        // EngineConstants.context.
        json.put("compat_id", DeviceInfo.create(EngineConstants.context).describe());
        json.put("app_name", DeviceInfo.create(EngineConstants.context).getPrimaryId());
        json.put("pkg_name", DeviceInfo.create(EngineConstants.context).getSecondaryId());
        json.put("os_ver", String.valueOf(android.os.Build.VERSION.SDK_INT));
        json.put("manufacturer", android.os.Build.MANUFACTURER);
        json.put("model", android.os.Build.MODEL);
        json.put("system", SystemUtil.getSystemInfo());
    }

    @Override
    public Class reportClass() {
        return ImmediatelyEventReporter.class;
    }

    @Override
    public int retryCount() {
        return 4;
    }
}
