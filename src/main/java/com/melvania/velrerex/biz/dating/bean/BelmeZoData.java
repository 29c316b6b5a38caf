/*
 * A bean filled from the message keys, with private fields read through getters. Only uitype, uid,
 * timestamp, rt_id, callid and checkInterval have setters, so those are the values callers change
 * after parsing. The nested static classes hold the tip segments, the TRTC credentials, the
 * caller's profile and the dialog and bubble texts. The RN promise rides along in the same object,
 * so the screen that receives the data can also settle the promise.
 */
package com.melvania.velrerex.biz.dating.bean;

import com.facebook.react.bridge.Promise;

import java.util.List;

/**
 * Data of one video dating (match) call, as carried by the dating IM messages and EventBus events
 * (2003 ui type, 608 start, 610 match success, 611 data, 612 tips, 603 end) and handed between the
 * dating screens as JSON. Field names are the message keys.
 */
public class BelmeZoData {

    /**
     * 1: this side starts matching; 2: this side is being called by fromuid.
     */
    private int uitype;

    /**
     * The peer's uid; also the uid the tips (content_arr) are meant for.
     */
    private String uid;
    /**
     * The caller's uid when uitype is 2; like toUid and to_head, it has no setter and keeps the
     * parsed value.
     */
    private String fromuid;
    private String toUid;
    private String to_head;

    /**
     * Message timestamp as received, echoed back in the client replies (get/busy/deny/timeout).
     */
    private String timestamp;

    /**
     * Realtime (billing) id of the call; callid identifies the call and is set to the same value
     * once the call starts.
     */
    private String rt_id;
    private String callid;

    /**
     * Heartbeat interval in milliseconds while the call runs.
     */
    private long checkInterval;

    /**
     * Read-only after parsing, like is_preview below.
     */
    private String system;
    private boolean is_preview;

    /**
     * Styled tips text, a JSON array of {content, color} segments.
     */
    private String tips;

    /**
     * Tips to show during the call: segments, where to align them, for how long (ms, 0 keeps the
     * default) and at which level.
     */
    private List<ContentArr> content_arr;
    private String align;
    /**
     * Unlike the other fields, show_time and level are public and have no getters, so callers read
     * them directly.
     */
    public long show_time;
    public long level;

    /**
     * Recording settings handed to the AV engine.
     */
    private boolean recordVideo = false;
    private boolean recordAudio = false;
    private int recordMode = 1;

    /**
     * Stays null when the message carries no trtc_info key, and getTrtc_info returns it as is.
     */
    private TrtcInfo trtc_info;

    /**
     * The RN promise to settle once the dating screen is ready; local only, never serialized.
     */
    public transient Promise promise;

    public int getUitype() {
        return uitype;
    }

    public void setUitype(int uitype) {
        this.uitype = uitype;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFromuid() {
        return fromuid;
    }

    public String getToUid() {
        return toUid;
    }

    public String getTo_head() {
        return to_head;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getRt_id() {
        return rt_id;
    }

    public void setRt_id(String rt_id) {
        this.rt_id = rt_id;
    }

    public String getCallid() {
        return callid;
    }

    public void setCallid(String callid) {
        this.callid = callid;
    }

    public long getCheckInterval() {
        return checkInterval;
    }

    public void setCheckInterval(long checkInterval) {
        this.checkInterval = checkInterval;
    }

    public String getSystem() {
        return system;
    }

    public boolean isIs_preview() {
        return is_preview;
    }

    public String getTips() {
        return tips;
    }

    public List<ContentArr> getContent_arr() {
        return content_arr;
    }

    public String getAlign() {
        return align;
    }

    public boolean isRecordVideo() {
        return recordVideo;
    }

    public boolean isRecordAudio() {
        return recordAudio;
    }

    public int getRecordMode() {
        return recordMode;
    }

    public TrtcInfo getTrtc_info() {
        return trtc_info;
    }

    /**
     * One tip segment: text and its "#rrggbb" colour.
     */
    public static class ContentArr {
        public String content;
        public String color;
    }

    /**
     * TRTC room credentials of the call. roomId and privateMapKeyExpire arrive as strings and are
     * parsed by the callers.
     */
    public static class TrtcInfo {
        /**
         * sdkAppId is the only numeric field, so a missing key leaves it 0, while the string
         * fields stay null.
         */
        public long sdkAppId;
        public String roomId;
        public String userSig;
        public String privateMapKey;
        public String privateMapKeyExpire;
        public String privateMapKeyRole;
    }

    /**
     * The caller's profile shown on an incoming call.
     */
    public static class UserInfo {
        public String appface;
        public String nick_name;
        /**
         * A boxed Boolean, so a missing key gives null, which is distinct from an explicit false;
         * age and distance arrive as text and are not numbers.
         */
        public Boolean is_verify;
        public String age;
        public String status;
        public String distance;
    }

    /**
     * Texts of the confirmation shown when cancelling a call.
     */
    public static class Cancel {
        public String title;
        public String desc;
    }

    /**
     * The answer button's bubble; Item is one styled segment of it.
     */
    public static class ButtonBubble {
        /**
         * ButtonBubble has no fields of its own; only Item carries data, and size comes as a
         * string just like color.
         */
        public static class Item {
            public String type;
            public String content;
            public String size;
            public String color;
        }
    }
}
