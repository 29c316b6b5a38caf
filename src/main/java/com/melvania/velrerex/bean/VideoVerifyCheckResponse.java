/*
 * Wraps a response whose inner payload holds six strings for an action, two button labels,
 * content, state and a title. Each string has a plain getter and setter.
 */
package com.melvania.velrerex.bean;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class VideoVerifyCheckResponse extends HttpBaseResponse {

    /**
     * Starts null; setData replaces it outright by reference.
     */
    private VideoVerifyCheckData data;

    public VideoVerifyCheckData getData() {
        return data;
    }

    public void setData(VideoVerifyCheckData data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance is bound to an enclosing VideoVerifyCheckResponse.
     * All six fields start null, and nothing here checks state or action.
     */
    public class VideoVerifyCheckData {

        private String action;
        private String btn_txt;
        private String close_but_txt;
        private String content;
        private String state;
        private String title;

        public String getAction() {
            return action;
        }

        public String getBtn_txt() {
            return btn_txt;
        }

        public String getClose_but_txt() {
            return close_but_txt;
        }

        public String getContent() {
            return content;
        }

        public String getState() {
            return state;
        }

        public String getTitle() {
            return title;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setBtn_txt(String btn_txt) {
            this.btn_txt = btn_txt;
        }

        public void setClose_but_txt(String close_but_txt) {
            this.close_but_txt = close_but_txt;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
