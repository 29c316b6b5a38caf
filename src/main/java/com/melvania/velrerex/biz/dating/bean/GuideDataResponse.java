/*
 * Two Gson-shaped levels: Data picks the second and third guide steps, and each Step holds its
 * list of styled Tips. Data is swapped in with setData after the config is parsed.
 */
package com.melvania.velrerex.biz.dating.bean;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

/**
 * New-user guide of the video dating screen, built locally from the "step tips" config JSON
 * (parsed with Gson into Data). step_2 and step_3 hold the styled text of the guide's second and
 * third step.
 */
public class GuideDataResponse extends HttpBaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Only these two step keys are read; any other key in the config is dropped.
         */
        private Step step_2;
        private Step step_3;

        public Step getStep_2() {
            return step_2;
        }

        public Step getStep_3() {
            return step_3;
        }
    }

    public static class Step {
        /**
         * Stays null when a step has no tips key.
         */
        private List<Tips> tips;

        public List<Tips> getTips() {
            return tips;
        }
    }

    /**
     * One styled text segment: content shown in color (a "#rrggbb" string); type "space" marks a
     * placeholder segment. The setters let fastjson (JsonUtils.parseArray) fill it.
     */
    public static class Tips {
        /**
         * Unlike the read-only Tip classes in the other dating beans, this one has setters for all
         * three fields.
         */
        private String content;
        private String color;
        private String type;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
