/*
 * Holds a payment response whose data is a flat set of sixteen strings. They cover identifiers
 * (appid, mch_id, mid, tid, merOrderId, prepay_id), signing values (sign, tmp_sign, nonce_str,
 * timestamp, packageValue), a result pair (return_code and return_msg), and url, trade_type and
 * payGatewayType. No field has a default, and no getter transforms its value. Callers read
 * getData() and then pick the fields they need, checking each for null.
 */
package com.melvania.velrerex.bean.http.recharge;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class NewWeChatResponse extends HttpBaseResponse {
    /**
     * Null when setData has not been called.
     */
    private WeChatData data;

    public WeChatData getData() {
        return data;
    }

    public void setData(WeChatData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so it can only be instantiated through an enclosing
     * NewWeChatResponse.
     */
    public class WeChatData {

        private String appid;
        private String mch_id;
        private String url;
        private String mid;
        private String tid;
        /**
         * No preset value, in contrast with the "2" default in AlipayResponse.AlipayData.
         */
        private String payGatewayType;
        private String sign;
        private String trade_type;
        /**
         * Java reserves the word package, so no field can use that exact name.
         */
        private String packageValue;
        /**
         * Kept as a String, not a number, so it is passed along exactly as received.
         */
        private String timestamp;
        /**
         * return_code and return_msg are stored as two separate fields. Nothing here checks one
         * against the other.
         */
        private String return_code;
        private String return_msg;
        /**
         * Stored next to sign as its own field, and neither value is derived from the other.
         */
        private String tmp_sign;
        private String merOrderId;
        private String prepay_id;
        private String nonce_str;

        public String getAppid() {
            return appid;
        }

        public String getMch_id() {
            return mch_id;
        }

        public String getMerOrderId() {
            return merOrderId;
        }

        public String getMid() {
            return mid;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getPayGatewayType() {
            return payGatewayType;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getReturn_code() {
            return return_code;
        }

        public String getReturn_msg() {
            return return_msg;
        }

        public String getSign() {
            return sign;
        }

        public String getTid() {
            return tid;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getTmp_sign() {
            return tmp_sign;
        }

        public String getTrade_type() {
            return trade_type;
        }

        public String getUrl() {
            return url;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setMch_id(String mch_id) {
            this.mch_id = mch_id;
        }

        public void setMerOrderId(String merOrderId) {
            this.merOrderId = merOrderId;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public void setNonce_str(String nonce_str) {
            this.nonce_str = nonce_str;
        }

        public void setPackageValue(String packageValue) {
            this.packageValue = packageValue;
        }

        public void setPayGatewayType(String payGatewayType) {
            this.payGatewayType = payGatewayType;
        }

        public void setPrepay_id(String prepay_id) {
            this.prepay_id = prepay_id;
        }

        public void setReturn_code(String return_code) {
            this.return_code = return_code;
        }

        public void setReturn_msg(String return_msg) {
            this.return_msg = return_msg;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setTmp_sign(String tmp_sign) {
            this.tmp_sign = tmp_sign;
        }

        public void setTrade_type(String trade_type) {
            this.trade_type = trade_type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
