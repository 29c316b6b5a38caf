/*
 * Two-level parse: the common response holds ReportData under data, which holds the list of
 * reasons. Either data or list may be null, so callers check both before drawing rows.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

/**
 * The report reasons (/user/reportCfgNew): each with the id sent back as "rid" and its text.
 */
public class ReportResponse extends HttpBaseResponse {

    private ReportData data;

    public ReportData getData() {
        return data;
    }

    public void setData(ReportData data) {
        this.data = data;
    }

    public static class ReportData {
        private List<ReportContent> list;

        public List<ReportContent> getList() {
            return list;
        }

        public void setList(List<ReportContent> list) {
            this.list = list;
        }
    }

    /**
     * One reason. click is the screen's own mark of the chosen row; the server does not send it.
     */
    public static class ReportContent {
        private int rid;
        private String name;
        /**
         * transient keeps Gson and Java serialization from reading or writing it, so it is false
         * after every parse and is never sent back to the server.
         */
        private transient boolean click;

        public int getRid() {
            return rid;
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
