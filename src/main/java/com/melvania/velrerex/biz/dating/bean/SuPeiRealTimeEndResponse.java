/*
 * Maps the data part of an HttpBaseResponse onto static nested classes with public fields. Tip and
 * Content share one shape: text, size, colour and a private type. The continue action carries a
 * route and a Param with toUid and tab, while the again action carries only a route.
 */
package com.melvania.velrerex.biz.dating.bean;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class SuPeiRealTimeEndResponse extends HttpBaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested classes, unlike the other response beans, so each can be created without an
     * enclosing response instance.
     */
    public static class Data {

        public int page_type;
        public String to_head;
        public String to_nickname;
        public String chat_time;
        public List<Tip> tips;
        public List<Content> content;
        public String button_text_continue;
        public ActionContinue button_action_continue;
        public String button_text_again;
        public ActionAgain button_action_again;


        public static class Tip {

            public String content;
            public String size;
            public String color;
            /**
             * Private with no accessor, so code outside Tip cannot read it.
             */
            private String type;
        }


        public static class Content {
            public String content;
            public String size;
            public String color;
            private String type;

        }


        public static class ActionContinue {

            public String route;
            public Param param;


            public static class Param {

                public String toUid;
                public String tab;
            }
        }


        public static class ActionAgain {

            public String route;

        }
    }
}
