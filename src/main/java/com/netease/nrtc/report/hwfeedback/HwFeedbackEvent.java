/*
 * Builds an event that counts hardware codec feedback for one call: decoder counts keyed by remote
 * user id and encoder counts keyed by type. The constructor copies both input arrays and stamps
 * the creation time. extraJson later turns each copy into a JSON array of uid-or-type plus
 * fb_count objects. reportClass sends the event through CycleEventReporter.
 */
package com.netease.nrtc.report.hwfeedback;

import android.util.LongSparseArray;
import android.util.SparseArray;

import com.netease.nrtc.engine.impl.EngineConstants;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HwFeedbackEvent extends AbsEvent {
    private String callId;
    private LongSparseArray<Integer> decFeedback; // 硬编解码数
    private SparseArray<Integer> encFeedback;     // 硬编解码数
    private long startTime;

    public HwFeedbackEvent(long callId, LongSparseArray<Integer> decFeedback, SparseArray<Integer> encFeedback) {
        this.callId = String.valueOf(callId);

        // Copying into fresh arrays means later changes to the caller's arrays do not alter this
        // event. A null or empty input leaves an empty array.
        this.decFeedback = new LongSparseArray<>();
        if (decFeedback != null && decFeedback.size() > 0) {
            for (int i = 0; i < decFeedback.size(); i++) {
                this.decFeedback.put(decFeedback.keyAt(i), decFeedback.valueAt(i));
            }
        }

        this.encFeedback = new SparseArray<>();
        if (encFeedback != null && encFeedback.size() > 0) {
            for (int i = 0; i < encFeedback.size(); i++) {
                this.encFeedback.put(encFeedback.keyAt(i), encFeedback.valueAt(i));
            }
        }
        // extraJson sends this creation time as time, not the time of reporting.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void extraJson(JSONObject jsonObject) throws JSONException {
        // uid is read from EngineConstants when the JSON is built, not when the event was created.
        jsonObject.put("uid", EngineConstants.userId);
        jsonObject.put("cid", callId);
        jsonObject.put("time", startTime);
        // An empty array leaves out hw_dec_fb entirely. For example, a single entry mapping 1001
        // to 3 yields hw_dec_fb with one object whose uid is 1001 and fb_count is 3.
        if (decFeedback != null && decFeedback.size() > 0) {
            JSONArray dec = new JSONArray();
            for (int i = 0; i < decFeedback.size(); i++) {
                JSONObject uidDecNum = new JSONObject();
                uidDecNum.put("uid", decFeedback.keyAt(i));
                uidDecNum.put("fb_count", decFeedback.valueAt(i));
                dec.put(uidDecNum);
            }
            jsonObject.put("hw_dec_fb", dec);
        }
        // Same shape as the decoder part, with type in place of uid. It is absent when no encoder
        // counts were given.
        if (encFeedback != null && encFeedback.size() > 0) {
            JSONArray enc = new JSONArray();
            for (int i = 0; i < encFeedback.size(); i++) {
                JSONObject typeEncNum = new JSONObject();
                typeEncNum.put("type", encFeedback.keyAt(i));
                typeEncNum.put("fb_count", encFeedback.valueAt(i));
                enc.put(typeEncNum);
            }
            jsonObject.put("hw_enc_fb", enc);
        }
    }

    @Override
    public Class reportClass() {
        return CycleEventReporter.class;
    }

}
