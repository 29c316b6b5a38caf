/*
 * Wraps a verification-status reply in three int flags that the class only stores and returns.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class VerifyResponse extends HttpBaseResponse {

    private VerifyData data;

    public VerifyData getData() {
        return data;
    }

    public void setData(VerifyData data) {
        this.data = data;
    }

    /**
     * Each field is a plain int with no enum or range check, so any value supplied is kept as is.
     * A missing one reads as 0, the same as an explicit 0.
     */
    public class VerifyData {
        private int approve;
        private int userverify;
        private int zhimaverify;

        public int getApprove() {
            return approve;
        }

        public void setApprove(int approve) {
            this.approve = approve;
        }

        public int getUserverify() {
            return userverify;
        }

        public void setUserverify(int userverify) {
            this.userverify = userverify;
        }

        public int getZhimaverify() {
            return zhimaverify;
        }

        public void setZhimaverify(int zhimaverify) {
            this.zhimaverify = zhimaverify;
        }
    }
}
