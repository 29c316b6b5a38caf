/*
 * Models a response whose data holds signing fields as plain strings: sign, sign_type, sign_data
 * and signurl. It also holds payGetewayType, which starts with a preset value, and all fields sit
 * on top of HttpBaseResponse.
 */
package com.melvania.velrerex.bean.http.recharge;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class AlipayResponse extends HttpBaseResponse {

    private AlipayData data;

    public AlipayData getData() {
        return data;
    }

    public void setData(AlipayData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so every AlipayData belongs to an enclosing AlipayResponse.
     */
    public class AlipayData {
        private String sign_type;
        private String sign;
        private String sign_data;
        private String signurl;
        /**
         * Starts as "2" rather than null. Within the shown code only setPayGetewayType replaces
         * it, so getPayGetewayType returns "2" until then.
         */
        private String payGetewayType = "2";

        public String getPayGetewayType() {
            return payGetewayType;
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

        public void setPayGetewayType(String payGetewayType) {
            this.payGetewayType = payGetewayType;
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
    }
}
