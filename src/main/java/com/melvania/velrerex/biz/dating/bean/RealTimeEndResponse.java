/*
 * Wraps the data part of an HttpBaseResponse in a RealTimeEndData. That object holds string fields
 * plus a long giftid, each read and written through plain getters and setters with no checks or
 * defaults beyond Java's own.
 */
package com.melvania.velrerex.biz.dating.bean;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class RealTimeEndResponse extends HttpBaseResponse {
    /**
     * Stays null until setData is called or a parser fills it.
     */
    private RealTimeEndData data;

    public RealTimeEndData getData() {
        return data;
    }

    public void setData(RealTimeEndData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so creating one in code needs an enclosing RealTimeEndResponse
     * instance.
     */
    public class RealTimeEndData{

        private String tuid;
        /**
         * As a primitive long it reads 0 when never set, unlike the String fields, which stay
         * null.
         */
        private long giftid;
        private String btn_txt;
        private String tips;
        private String tips2;
        private String action;
        private String rt_id;

        private String message;

        public String getTuid() {
            return tuid;
        }

        public void setTuid(String tuid) {
            this.tuid = tuid;
        }

        public long getGiftid() {
            return giftid;
        }

        public void setGiftid(long giftid) {
            this.giftid = giftid;
        }

        public String getBtn_txt() {
            return btn_txt;
        }

        public void setBtn_txt(String btn_txt) {
            this.btn_txt = btn_txt;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getTips2() {
            return tips2;
        }

        public void setTips2(String tips2) {
            this.tips2 = tips2;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getRt_id() {
            return rt_id;
        }

        public void setRt_id(String rt_id) {
            this.rt_id = rt_id;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
