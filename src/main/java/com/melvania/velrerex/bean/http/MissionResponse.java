/*
 * Wraps a MissionData with two single strings, tips_title and tips_chatting, and a string array,
 * tips_content.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class MissionResponse extends HttpBaseResponse {

    private MissionData data;

    public MissionData getData() {
        return data;
    }

    public void setData(MissionData data) {
        this.data = data;
    }

    public class MissionData {

        private String tips_chatting;
        private String[] tips_content;
        private String tips_title;

        public String getTips_chatting() {
            return tips_chatting;
        }

        /**
         * Returns the stored array itself, so writing into it alters this object. It is null until
         * set, while an empty array has length 0 rather than being null.
         */
        public String[] getTips_content() {
            return tips_content;
        }

        public String getTips_title() {
            return tips_title;
        }

        public void setTips_chatting(String tips_chatting) {
            this.tips_chatting = tips_chatting;
        }

        public void setTips_content(String[] tips_content) {
            this.tips_content = tips_content;
        }

        public void setTips_title(String tips_title) {
            this.tips_title = tips_title;
        }

    }
}
