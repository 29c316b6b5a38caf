/*
 * The outer class has no fields of its own and only groups AfterOpenBean. Its five strings have no
 * setters, so they stay null unless a parser fills the fields directly.
 */
package com.melvania.velrerex.bean;

/**
 * Video-verification reward message (IM attachment type 641). Only its "after_open" part is read
 * as a bean: the texts of the dialog shown once the reward is opened.
 */
public class VideoVerifyRewardData {

    /**
     * content1 to content3 are the dialog's lines, content4 and content5 label its two buttons.
     * Getters only, so fastjson writes it back with the same keys when the attachment is
     * serialized.
     */
    public static class AfterOpenBean {
        /**
         * Any of the five may be null when the message leaves that text out; nothing here supplies
         * a default text.
         */
        private String content1;
        private String content2;
        private String content3;
        private String content4;
        private String content5;

        public String getContent1() {
            return content1;
        }

        public String getContent2() {
            return content2;
        }

        public String getContent3() {
            return content3;
        }

        public String getContent4() {
            return content4;
        }

        public String getContent5() {
            return content5;
        }
    }
}
