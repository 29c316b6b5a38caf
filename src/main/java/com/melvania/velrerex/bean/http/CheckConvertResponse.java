/*
 * Wraps a response whose inner payload holds a single cashUrl string. The outer class exposes only
 * getData.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class CheckConvertResponse extends HttpBaseResponse {

    private CheckConvert data;

    public CheckConvert getData() {
        return data;
    }

    public class CheckConvert {

        /**
         * Null until setCashUrl runs.
         */
        private String cashUrl;

        public String getCashUrl() {
            return cashUrl;
        }

        public void setCashUrl(String cashUrl) {
            this.cashUrl = cashUrl;
        }
    }
}
