/*
 * Runs network detection against the configured detect addresses and reports the outcome as an
 * immediately sent event. With no addresses, startDetect posts an event at once. Otherwise it
 * starts the detect engine with a DetectResultHandler, which counts callbacks, keeps successful
 * results and posts one NetDetectEvent once all expected callbacks have arrived. extraJson then
 * writes the user, the channel, the address sets and any results.
 */
package com.netease.nrtc.report.netdetect;

import android.content.Context;

import com.netease.nrtc.EventCenter;
import com.netease.nrtc.engine.rawapi.INetDetectEngine;
import com.netease.nrtc.engine.rawapi.IRtcNetDetectHandler;
import com.netease.nrtc.engine.rawapi.RtcConfig;
import com.netease.nrtc.engine.rawapi.RtcNetDetectResult;
import com.netease.nrtc.internal.NEMediaEngineConfig;
import com.netease.nrtc.utility.CollectionUtil;
import com.netease.yunxin.base.utils.CollectionUtils;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.ImmediatelyEventReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetDetectEvent extends AbsEvent {
    private final RtcConfig config;
    private NEMediaEngineConfig engineConfig;
    private List<RtcNetDetectResult> results;

    public static void startDetect(Context context, RtcConfig config, String channelName, NEMediaEngineConfig engineConfig) {
        // Without a config nothing is detected or reported.
        if (config == null) {
            return;
        }
        if (CollectionUtil.isEmpty(config.detect)) {
            // With no addresses, an event with null results is posted, so its JSON has no
            // detectres key.
            EventCenter.post(new NetDetectEvent(config, engineConfig, null));
            return;
        }
        // Two detect types. The handler multiplies their count by the number of addresses to know
        // how many callbacks to wait for.
        Set<Integer> detectTypes = CollectionUtils.newHashSet(0, 1);

        // The detect addresses reach the engine as a new HashSet, not as the config's own list.
        INetDetectEngine.startNetDetect(context, channelName, new DetectResultHandler(config, engineConfig, detectTypes),
                new HashSet<String>(config.detect), Collections.<String>emptySet(), detectTypes,
                0, 1);
    }

    /**
     * Private: events are built only by startDetect and DetectResultHandler.
     */
    private NetDetectEvent(RtcConfig config, NEMediaEngineConfig engineConfig, List<RtcNetDetectResult> results) {
        this.config = config;
        this.engineConfig = engineConfig;
        this.results = results;
    }

    @Override
    public void extraJson(JSONObject jsonObject) throws JSONException {
        jsonObject.put("uid", config.userId);
        jsonObject.put("cid", config.channel);
        jsonObject.put("detectaddrs", config.detect);
        // The comma-separated turn and proxy address strings from the engine config are split into
        // sets before being written.
        jsonObject.put("turnaddrs", CollectionUtils.splitToSet(engineConfig.getTurnIp(), ","));
        jsonObject.put("proxyaddrs", CollectionUtils.splitToSet(engineConfig.getProxyIp(), ","));

        // detectres is written only when at least one successful result was kept. Null entries are
        // skipped.
        if (!CollectionUtil.isEmpty(results)) {
            // 检测结果
            JSONArray jsonArray = new JSONArray();
            for (RtcNetDetectResult r : results) {
                if (r != null) {
                    jsonArray.put(r.toJsonObj());
                }
            }
            jsonObject.put("detectres", jsonArray);
        }
    }

    @Override
    public Class reportClass() {
        return ImmediatelyEventReporter.class;
    }

    public static class DetectResultHandler implements IRtcNetDetectHandler {
        private RtcConfig config;
        private NEMediaEngineConfig engineConfig;
        /**
         * Number of callbacks to wait for before posting. For example, 3 addresses and 2 types
         * give 6.
         */
        private int expectedCount;
        private List<RtcNetDetectResult> results = new ArrayList<>();
        private int receivedCount;

        public DetectResultHandler(RtcConfig config, NEMediaEngineConfig engineConfig, Set<Integer> detectTypes) {
            this.config = config;
            this.engineConfig = engineConfig;
            // one result per detect type and address
            int size = (int) config.detect.size();
            expectedCount = detectTypes.size() * (size);
        }

        @Override
        public void onDetectResult(int code, RtcNetDetectResult result) {
            // The callback is counted before the code check, so failed callbacks also move the
            // count toward expectedCount.
            receivedCount++;
            // Only results with code 200 are stored; any other code is only counted.
            if (code == 200) {
                results.add(result);
            }
            // The event is posted once the number of received results, successful or not,
            // equals the expected count.
            if (expectedCount == receivedCount) {
                // The handler's own list is handed to the event. The check is an equality test, so
                // callbacks arriving after the post do not post again.
                EventCenter.post(new NetDetectEvent(config, engineConfig, results));
            }
        }
    }
}
