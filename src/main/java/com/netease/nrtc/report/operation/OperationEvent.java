/*
 * Describes one user-facing setting change as an operation name, an oper flag and an optional
 * value, for CycleEventReporter. The constructors chain into the five-argument one, which resolves
 * the op id to a name through OperationTracker and stamps the time.
 */
package com.netease.nrtc.report.operation;

import android.text.TextUtils;

import com.netease.nrtc.engine.impl.EngineConstants;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class OperationEvent extends AbsEvent {

    private String name;
    private String oper;
    private String value;
    private long timestamp;
    private String uid;
    private String extraId;

    /**
     * In the boolean form, enabled becomes oper "1" or "0", and value stays null.
     */
    public OperationEvent(int op, boolean enabled) {
        this(op, enabled ? "1" : "0", null);
    }

    public OperationEvent(int op, String oper, String value) {
        this(op, oper, value, null);
    }

    public OperationEvent(int op, String oper, String value, String uid) {
        this(op, oper, value, uid, null);
    }

    public OperationEvent(int op, String oper, String value, String uid, String extraId) {
        this.name = OperationTracker.getOperationName(op);
        this.oper = oper;
        this.value = value;
        this.timestamp = System.currentTimeMillis();
        // An empty or null uid or extraId leaves that field null.
        if (!TextUtils.isEmpty(uid)) {
            this.uid = uid;
        }
        if (!TextUtils.isEmpty(extraId)) {
            this.extraId = extraId;
        }
    }

    @Override
    public void extraJson(JSONObject json) throws JSONException {
        json.put("name", name);
        json.put("oper", oper);
        // The reported uid and cid come from the engine at serialisation time; the uid field, the
        // target of the operation, is used only inside set_video_sub.
        json.put("uid", String.valueOf(EngineConstants.uid));
        json.put("cid", String.valueOf(EngineConstants.channelId));
        // For set_video_sub, value is a JSON string: uid "42", oper "1" and value "2" give
        // {"uid":"42","type":"2"}; with oper "0" the type is dropped, giving {"uid":"42"}.
        if (name.equals("set_video_sub")) {
            JSONObject vsub = new JSONObject();
            if (!TextUtils.isEmpty(uid)) {
                vsub.put("uid", uid);
            }
            if (!TextUtils.isEmpty(oper) && oper.equals("1")) {
                if (!TextUtils.isEmpty(value)) {
                    vsub.put("type", value);
                }
            }
            json.put("value", vsub.toString());
        } else {
            if (!TextUtils.isEmpty(value)) {
                json.put("value", value);
            }
        }
        json.put("time", timestamp);
    }

    @Override
    public Class reportClass() {
        return CycleEventReporter.class;
    }
}
