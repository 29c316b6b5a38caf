/*
 * Holds a payment response whose data carries nine string fields: a URL, the tid and mid
 * identifiers, merOrderId, signurl, the sign, sign_type and sign_data strings, and payGatewayType.
 * Each getter returns exactly what its setter stored. Every field is null until set, because no
 * defaults are given here.
 */
package com.melvania.velrerex.bean.http.recharge;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class NewAlipayResponse extends HttpBaseResponse {
    private AlipayData data;

    public AlipayData getData() {
        return data;
    }

    public void setData(AlipayData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so an instance depends on an enclosing NewAlipayResponse.
     */
    public class AlipayData {

        private String url;
        private String tid;
        private String mid;
        private String sign;
        private String sign_type;
        /**
         * Unlike AlipayResponse.AlipayData, there is no preset value here, so this stays null
         * until setPayGatewayType runs.
         */
        private String payGatewayType;
        private String sign_data;
        /**
         * Kept as a String, so any formatting or leading zeros survive as given.
         */
        private String merOrderId;
        /**
         * Separate from url. The two are set independently and may differ or be null on their own.
         */
        private String signurl;

        public String getMerOrderId() {
            return merOrderId;
        }

        public String getMid() {
            return mid;
        }

        public String getPayGatewayType() {
            return payGatewayType;
        }

        public String getSign() {
            return sign;
        }

        public String getSign_data() {
            return sign_data;
        }

        public String getSign_type() {
            return sign_type;
        }

        public String getSignurl() {
            return signurl;
        }

        public String getTid() {
            return tid;
        }

        public String getUrl() {
            return url;
        }

        public void setMerOrderId(String merOrderId) {
            this.merOrderId = merOrderId;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public void setPayGatewayType(String payGatewayType) {
            this.payGatewayType = payGatewayType;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setSign_data(String sign_data) {
            this.sign_data = sign_data;
        }

        public void setSign_type(String sign_type) {
            this.sign_type = sign_type;
        }

        public void setSignurl(String signurl) {
            this.signurl = signurl;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
