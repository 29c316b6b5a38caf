/*
 * Each item uses only one pair of its fields: industry items fill name and trade_id, question
 * items fill id and query, and the other pair keeps its default of 0 or null.
 */
package com.melvania.velrerex.bean.http.my;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

/**
 * Reply listing industries (name, trade_id) or profile questions (id, query); both lists share the
 * item type. onClick is local state only: whether the item is the selected one.
 */
public class IndustryResponse extends HttpBaseResponse {
    private List<Industry> data;

    public List<Industry> getData() {
        return data;
    }

    public static class Industry {
        private int id;
        private String query;
        private int trade_id;
        private String name;
        /**
         * Not transient, so a parser would fill it if the reply had an onClick key; otherwise it
         * starts false and only setOnClick changes it.
         */
        private boolean onClick;

        public int getId() {
            return id;
        }

        public String getQuery() {
            return query;
        }

        public int getTrade_id() {
            return trade_id;
        }

        public String getName() {
            return name;
        }

        public boolean isOnClick() {
            return onClick;
        }

        public void setOnClick(boolean onClick) {
            this.onClick = onClick;
        }
    }
}
