/*
 * Wraps a response whose inner payload carries a set of string parameters. These are ids for a
 * pid, a target, an app and a product, plus an api name, app name, business type, method, scope,
 * auth type, and a signature with its sign type. The accessors store and return each value
 * unchanged and combine nothing. All fields start null.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class AlipayAuthoriResponse extends HttpBaseResponse {

    /**
     * Starts null; setData swaps in a new payload by reference.
     */
    private AlipayAuthor data;

    public AlipayAuthor getData() {
        return data;
    }

    public void setData(AlipayAuthor data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing response object. Each getter
     * sits directly above its matching setter.
     */
    public class AlipayAuthor {

        private String pid;
        private String target_id;
        private String app_id;
        private String apiname;
        private String app_name;
        private String biz_type;
        private String method;
        private String scope;
        /**
         * sign_type and sign are separate plain strings. Nothing here computes or verifies the
         * signature; it only holds what it is given.
         */
        private String sign_type;
        private String sign;
        private String product_id;
        private String auth_type;
        private String zhima;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getTarget_id() {
            return target_id;
        }

        public void setTarget_id(String target_id) {
            this.target_id = target_id;
        }

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getApiname() {
            return apiname;
        }

        public void setApiname(String apiname) {
            this.apiname = apiname;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getBiz_type() {
            return biz_type;
        }

        public void setBiz_type(String biz_type) {
            this.biz_type = biz_type;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public String getScope() {
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public String getSign_type() {
            return sign_type;
        }

        public void setSign_type(String sign_type) {
            this.sign_type = sign_type;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getAuth_type() {
            return auth_type;
        }

        public void setAuth_type(String auth_type) {
            this.auth_type = auth_type;
        }
    }
}
