/*
 * Flat list of tags under data; id and name come from the server with no setters, while click
 * starts false unless the reply carries it.
 */
package com.melvania.velrerex.bean.http.my;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

/**
 * Reply listing the selectable personal tags. click is local state only: whether the tag is
 * currently ticked in the tag screen.
 */
public class TagResponse extends HttpBaseResponse {
    private List<Tags> data;

    public List<Tags> getData() {
        return data;
    }

    public static class Tags {
        private int id;
        private String name;
        /**
         * Toggled through setClick as the user ticks and unticks; nothing here limits how many
         * tags are true at once.
         */
        private boolean click;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }
    }
}
