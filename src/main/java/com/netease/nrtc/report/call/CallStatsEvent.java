/*
 * Gathers the outcome and setup details of one call into a JSON record handed to
 * CycleEventReporter. Callers fill fields through setters, and then the reporting base calls
 * extraJson. That call also reads the current network type and ISP from the engine context at that
 * moment. Only time is fixed earlier, when the object is constructed.
 */
package com.netease.nrtc.report.call;

import com.netease.nrtc.monitor.StatsCollector;
import com.netease.nrtc.utility.CollectionUtil;
import com.netease.nrtc.utility.network.NetworkInfoUtil;
import com.netease.nrtc.engine.impl.EngineConstants;
import com.netease.yunxin.base.utils.StringUtils;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallStatsEvent extends AbsEvent {
    private String uid;
    private String cid;
    private boolean meetingMode;
    private boolean live;
    private int signallingTime;
    private int connectTime;
    private boolean aRecord;
    private boolean vRecord;
    private int recordType;
    private boolean hostSpeaker;
    private String serverIp;
    private int qosAlgorithm;
    private int result;
    private List<String> chipEncoders;
    private List<String> chipDecoders;
    private StatsCollector statsCollector = new StatsCollector();
    /**
     * Captured at construction, not when extraJson runs, so it marks when this event object was
     * created.
     */
    private long time = System.currentTimeMillis();

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setVRecord(boolean vRecord) {
        this.vRecord = vRecord;
    }

    public void setHostSpeaker(boolean hostSpeaker) {
        this.hostSpeaker = hostSpeaker;
    }

    public void setConnectTime(int connectTime) {
        this.connectTime = connectTime;
    }

    @Override
    public void extraJson(JSONObject json) throws JSONException {
        // JSONObject.put with a null value removes the key, so an unset uid, cid or serverIp
        // leaves that key out rather than writing null.
        json.put("uid", uid);
        json.put("cid", cid);
        // meeting_mode is written as 1 or 0, while live, a_record, v_record and host_speaker stay
        // JSON booleans.
        json.put("meeting_mode", meetingMode ? 1 : 0);
        json.put("live", live);
        json.put("signalling_time", signallingTime);
        json.put("connect_time", connectTime);
        json.put("a_record", aRecord);
        json.put("v_record", vRecord);
        json.put("record_type", recordType);
        json.put("host_speaker", hostSpeaker);
        json.put("server_ip", serverIp);
        // Only 0 maps to "GCC"; every other value, such as 1 or 2, is reported as "BBR".
        json.put("qos_algorithm", qosAlgorithm == 0 ? "GCC" : "BBR");
        json.put("result", result);
        json.put("time", time);
        json.put("network", NetworkInfoUtil.getNetworkType(EngineConstants.context));
        // isp is added only when a non-empty name comes back, so the key may be absent.
        String isp = NetworkInfoUtil.getIspName(EngineConstants.context);
        if (StringUtils.isNotEmpty(isp)) {
            json.put("isp", isp);
        }
        // Encoder and decoder names are copied in list order into JSON arrays; each key is written
        // only when its list holds items.
        if (CollectionUtil.isEmpty(chipEncoders) == false) {
            JSONArray chipList = new JSONArray();
            for (String chip : chipEncoders) {
                chipList.put(chip);
            }
            json.put("chip_encoders", chipList);
        }
        if (CollectionUtil.isEmpty(chipDecoders) == false) {
            JSONArray chipList = new JSONArray();
            for (String chip : chipDecoders) {
                chipList.put(chip);
            }
            json.put("chip_decoders", chipList);
        }
    }

    @Override
    public Class reportClass() {
        return CycleEventReporter.class;
    }

    public void setMeetingMode(boolean meetingMode) {
        this.meetingMode = meetingMode;
    }

    public void setARecord(boolean aRecord) {
        this.aRecord = aRecord;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public void setSignallingTime(int signallingTime) {
        this.signallingTime = signallingTime;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setQosAlgorithm(int qosAlgorithm) {
        this.qosAlgorithm = qosAlgorithm;
    }

    /**
     * Folds a response code into three outcomes: 200 gives 0, 101 gives -1, and any other code,
     * for example 404 or 0, gives -2.
     */
    public void setResult(int code) {
        if (code == 200) {
            this.result = 0;
        } else if (code == 101) {
            this.result = -1;
        } else {
            this.result = -2;
        }
    }

    /**
     * Stores the caller's list by reference, so later changes to it show up in the next extraJson.
     */
    public void setChipEncoders(List<String> encoders) {
        this.chipEncoders = encoders;
    }

    public void setChipDecoders(List<String> decoders) {
        this.chipDecoders = decoders;
    }
}
