/*
 * Wraps an auth-info reply whose data holds one string, infoStr, stored and returned exactly as
 * given.
 */
package com.melvania.velrerex.bean.http.auth;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class AliAuthInfoResponse extends HttpBaseResponse {

    private AliAuthInfo data;

    public AliAuthInfo getData() {
        return data;
    }

    public void setData(AliAuthInfo data) {
        this.data = data;
    }

    public class AliAuthInfo {

        /**
         * Kept as an opaque string; no parsing or validation happens here.
         */
        private String infoStr;

        public String getInfoStr() {
            return infoStr;
        }

        public void setInfoStr(String infoStr) {
            this.infoStr = infoStr;
        }
    }
}
