/*
 * Wraps the data part of an HttpBaseResponse in a RealTimeStartData holding price, ids, a tips
 * timeout, balances and check or recording settings. Only bean, checkInterval, price, price_txt,
 * rt_id, tipstimeout and _mycoin have getters and setters. state and stateTime are public fields,
 * and every other field is private with no accessor in this class.
 */
package com.melvania.velrerex.biz.dating.bean;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class RealTimeStartResponse extends HttpBaseResponse {
    private RealTimeStartData data;

    public RealTimeStartData getData() {
        return data;
    }

    public void setData(RealTimeStartData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so building one in code needs an enclosing RealTimeStartResponse
     * instance.
     */
    public class RealTimeStartData{

        private int price;
        private String price_txt;
        private String callid;
        private String rt_id;
        private long tipstimeout;
        private int _mygold;
        private int _mybean;
        private String _sex;
        private int _mycoin;
        private int bean;
        private int checkInterval;

        /**
         * Public and accessor-free, so callers read and write these two fields directly.
         */
        public String state;
        public long stateTime;
        /**
         * This field and those below it have no accessors here and keep Java defaults (0 or false)
         * unless filled by other means.
         */
        private int checkStartCount;
        private int checkStartInterval;
        private int checkStartAt;

        private boolean recordVideo;
        private boolean recordAudio;
        private int recordMode;
        private int illegal;

        public int getBean() {
            return bean;
        }

        public void setBean(int bean) {
            this.bean = bean;
        }

        public int getCheckInterval() {
            return checkInterval;
        }

        public void setCheckInterval(int checkInterval) {
            this.checkInterval = checkInterval;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getPrice_txt() {
            return price_txt;
        }

        public void setPrice_txt(String price_txt) {
            this.price_txt = price_txt;
        }

        public String getRt_id() {
            return rt_id;
        }

        public void setRt_id(String rt_id) {
            this.rt_id = rt_id;
        }

        public long getTipstimeout() {
            return tipstimeout;
        }

        public void setTipstimeout(long tipstimeout) {
            this.tipstimeout = tipstimeout;
        }

        public int get_mycoin() {
            return _mycoin;
        }

        public void set_mycoin(int _mycoin) {
            this._mycoin = _mycoin;
        }
    }
}
