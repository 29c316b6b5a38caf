/*
 * One nested object of seven strings, read-only after parsing. The caller copies them into the pay
 * request, so a field missing from the reply reaches that request as null.
 */
package com.melvania.velrerex.bean.http.recharge;

import com.melvania.velrerex.common.net.HttpBaseResponse;

/**
 * Prepay reply for a WeChat Pay recharge; data holds the fields the PayReq is built from.
 */
public class WeChatResponse extends HttpBaseResponse {
    private WeChatData data;

    public WeChatData getData() {
        return data;
    }

    /**
     * Every field is a String as received; return_msg "OK" means the order was signed and payment
     * may start.
     */
    public static class WeChatData {
        private String return_msg;
        private String appid;
        private String mch_id;
        private String prepay_id;
        private String nonce_str;
        /**
         * Kept as text rather than a number, so it is handed to the pay request exactly as
         * received, with no conversion.
         */
        private String timestamp;
        /**
         * The server's signature over the prepay fields; it is passed on unchanged together with
         * those fields.
         */
        private String sign;

        public String getReturn_msg() {
            return return_msg;
        }

        public String getAppid() {
            return appid;
        }

        public String getMch_id() {
            return mch_id;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
