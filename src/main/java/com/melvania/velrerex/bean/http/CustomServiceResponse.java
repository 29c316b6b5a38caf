/*
 * Wraps a response whose inner payload holds a kefu_id, a remark and a url, each a string with a
 * plain getter and setter.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class CustomServiceResponse extends HttpBaseResponse {

    private CustomServiceData data;

    public CustomServiceData getData() {
        return data;
    }

    public void setData(CustomServiceData data) {
        this.data = data;
    }

    /**
     * Inner class, so each instance belongs to an enclosing response. All three fields start null.
     */
    public class CustomServiceData {
        private String kefu_id;
        private String remark;
        private String url;

        public String getKefu_id() {
            return kefu_id;
        }

        public String getRemark() {
            return remark;
        }

        public String getUrl() {
            return url;
        }

        public void setKefu_id(String kefu_id) {
            this.kefu_id = kefu_id;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
