/*
 * Wraps an HttpBaseResponse with a data payload that holds a confirm flag and a message.
 */
package com.melvania.velrerex.bean;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class UpdateConfirmResponse extends HttpBaseResponse {
    private UpdateConfirmData data;

    public UpdateConfirmData getData() {
        return data;
    }

    public void setData(UpdateConfirmData data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without a response instance; confirm defaults to false
     * and msg to null until set.
     */
    public static class UpdateConfirmData {
        private String msg;
        private boolean confirm;

        public String getMsg() {
            return msg;
        }

        public boolean isConfirm() {
            return confirm;
        }

        public void setConfirm(boolean confirm) {
            this.confirm = confirm;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
