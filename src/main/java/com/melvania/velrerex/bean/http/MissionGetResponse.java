/*
 * Wraps a MissionUserInfo of strings (appface, content, price_content, screenshot, uid,
 * verfy_video) and integers (sex, timeout, type). Besides plain accessors it offers isBoy and
 * isGirl, which read sex so callers need not compare raw numbers.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class MissionGetResponse extends HttpBaseResponse {

    private MissionUserInfo data;

    public MissionUserInfo getData() {
        return data;
    }

    public void setData(MissionUserInfo data) {
        this.data = data;
    }

    public class MissionUserInfo {

        private String appface;
        private String content;
        private String price_content;
        private String screenshot;
        private int sex;
        /**
         * timeout and type are raw ints with no range check, and their units and codes are not
         * defined here.
         */
        private int timeout;
        private int type;
        private String uid;
        /**
         * verfy_video keeps this spelling in both the field and its accessor names, so callers
         * must use getVerfy_video and setVerfy_video.
         */
        private String verfy_video;

        public String getAppface() {
            return appface;
        }

        public String getContent() {
            return content;
        }

        public String getPrice_content() {
            return price_content;
        }

        public String getScreenshot() {
            return screenshot;
        }

        public int getSex() {
            return sex;
        }

        public int getTimeout() {
            return timeout;
        }

        public int getType() {
            return type;
        }

        public String getUid() {
            return uid;
        }

        public String getVerfy_video() {
            return verfy_video;
        }

        /**
         * True only when sex is exactly 1.
         */
        public boolean isBoy() {
            return sex == 1;
        }

        /**
         * True only when sex is exactly 2. For sex 0, including the default of an unset field, or
         * any value other than 1 and 2, isBoy and isGirl both return false.
         */
        public boolean isGirl() {
            return sex == 2;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setPrice_content(String price_content) {
            this.price_content = price_content;
        }

        public void setScreenshot(String screenshot) {
            this.screenshot = screenshot;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setVerfy_video(String verfy_video) {
            this.verfy_video = verfy_video;
        }

    }
}
