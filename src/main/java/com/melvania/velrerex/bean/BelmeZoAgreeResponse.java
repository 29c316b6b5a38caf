/*
 * Holds a response as an HttpBaseResponse subclass whose payload is one BelmeZoAgreeData object,
 * reached through getData and setData. The payload is a plain field bag. Callers read ids, timing
 * values, display text, close and preview flags, a list of deny reasons, recording settings and a
 * BelmeZoData.TrtcInfo object through getters. Field defaults apply whenever no setter runs. Only
 * _hangup_msg carries a fastjson JSONField annotation, and toString prints a subset of the fields.
 */
package com.melvania.velrerex.bean;

import com.melvania.velrerex.biz.dating.bean.BelmeZoData;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BelmeZoAgreeResponse extends HttpBaseResponse {

    /**
     * Starts null. getData hands back whatever setData last stored, by reference.
     */
    private BelmeZoAgreeData data;

    public BelmeZoAgreeData getData() {
        return data;
    }

    public void setData(BelmeZoAgreeData data) {
        this.data = data;
    }

    /**
     * This is an inner (non-static) class, so every instance is tied to an enclosing
     * BelmeZoAgreeResponse instance.
     */
    public class BelmeZoAgreeData {

        private String rt_id;
        private String fromuid;
        private String appface;
        private String timestamp;
        /**
         * timeout is a long that reads 0 when unset, while timestamp stays a String; neither is
         * parsed or checked here.
         */
        private long timeout;
        private String tips;
        private String action;
        private String message;
        private boolean close;

        private boolean is_preview;
        /**
         * The annotation pins the JSON key to _hangup_msg, the same as the field name. The field
         * is public and also has its own accessor pair.
         */
        @JSONField(name = "_hangup_msg")
        public String _hangup_msg;

        /**
         * Stored by reference: setDeny_reason keeps the caller's list and getDeny_reason returns
         * that same list, so a change made through either side shows in both.
         */
        private List<String> deny_reason;

        /**
         * These defaults hold when no setter runs: recordVideo and recordAudio are false and
         * recordMode is 1.
         */
        private boolean recordVideo = false;
        private boolean recordAudio = false;
        private int recordMode = 1;
        public String getAction() {
            return action;
        }

        public String getAppface() {
            return appface;
        }

        public List<String> getDeny_reason() {
            return deny_reason;
        }

        public String getFromuid() {
            return fromuid;
        }

        public String getMessage() {
            return message;
        }

        public int getRecordMode() {
            return recordMode;
        }

        public String getRt_id() {
            return rt_id;
        }

        public long getTimeout() {
            return timeout;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getTips() {
            return tips;
        }

        /**
         * Returns the nested TrtcInfo type of BelmeZoData. Its backing field is declared at the
         * end of the class, which Java allows because field order does not limit access from
         * methods.
         */
        public BelmeZoData.TrtcInfo getTrtc_info() {
            return trtc_info;
        }

        public String get_hangup_msg() {
            return _hangup_msg;
        }

        public boolean isClose() {
            return close;
        }

        public boolean isIs_preview() {
            return is_preview;
        }

        public boolean isRecordAudio() {
            return recordAudio;
        }

        public boolean isRecordVideo() {
            return recordVideo;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setClose(boolean close) {
            this.close = close;
        }

        public void setDeny_reason(List<String> deny_reason) {
            this.deny_reason = deny_reason;
        }

        public void setFromuid(String fromuid) {
            this.fromuid = fromuid;
        }

        public void setIs_preview(boolean is_preview) {
            this.is_preview = is_preview;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setRecordAudio(boolean recordAudio) {
            this.recordAudio = recordAudio;
        }

        public void setRecordMode(int recordMode) {
            this.recordMode = recordMode;
        }

        public void setRecordVideo(boolean recordVideo) {
            this.recordVideo = recordVideo;
        }

        public void setRt_id(String rt_id) {
            this.rt_id = rt_id;
        }

        public void setTimeout(long timeout) {
            this.timeout = timeout;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setTrtc_info(BelmeZoData.TrtcInfo trtc_info) {
            this.trtc_info = trtc_info;
        }

        public void set_hangup_msg(String _hangup_msg) {
            this._hangup_msg = _hangup_msg;
        }

        @Override
        public String toString() {
            // Prints ten fields. is_preview, deny_reason, the three record settings and trtc_info
            // are left out. A null string prints as null, so an empty payload shows rt_id='null'
            // and the like.
            return "BelmeZoAgreeData{" +
                    "rt_id='" + rt_id + '\'' +
                    ", fromuid='" + fromuid + '\'' +
                    ", appface='" + appface + '\'' +
                    ", timestamp='" + timestamp + '\'' +
                    ", timeout=" + timeout +
                    ", tips='" + tips + '\'' +
                    ", message='" + message + '\'' +
                    ", close=" + close +
                    ", _hangup_msg=" + _hangup_msg +
                    ", action='" + action + '\'' +
                    '}';
        }

        private BelmeZoData.TrtcInfo trtc_info;

    }

}
