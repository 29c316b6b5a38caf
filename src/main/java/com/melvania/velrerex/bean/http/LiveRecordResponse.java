/*
 * Wraps a LiveRecordData whose list holds LiveRecordBean rows. Each row has two integer counts
 * (cash_num, gold_num), a view_num count and three strings: hour, livetime and title. The beans
 * are mutable holders with no validation: ints start at 0 and strings at null.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class LiveRecordResponse extends HttpBaseResponse {

    private LiveRecordData data;

    public LiveRecordData getData() {
        return data;
    }

    public void setData(LiveRecordData data) {
        this.data = data;
    }

    public class LiveRecordData {

        private List<LiveRecordBean> list;

        public List<LiveRecordBean> getList() {
            return list;
        }

        public void setList(List<LiveRecordBean> list) {
            this.list = list;
        }

    }

    /**
     * Shares cash_num, hour and livetime with LiveRecordCollectBean in LiveRecordCollectResponse
     * but is a separate type, so values must be copied field by field to move between them.
     */
    public class LiveRecordBean {

        private int cash_num;
        private int gold_num;
        private String hour;
        private String livetime;

        private String title;

        /**
         * view_num is an int, so it cannot hold counts above 2147483647.
         */
        private int view_num;

        public int getCash_num() {
            return cash_num;
        }

        public int getGold_num() {
            return gold_num;
        }

        public String getHour() {
            return hour;
        }

        public String getLivetime() {
            return livetime;
        }

        public String getTitle() {
            return title;
        }

        public int getView_num() {
            return view_num;
        }

        public void setCash_num(int cash_num) {
            this.cash_num = cash_num;
        }

        public void setGold_num(int gold_num) {
            this.gold_num = gold_num;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public void setLivetime(String livetime) {
            this.livetime = livetime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setView_num(int view_num) {
            this.view_num = view_num;
        }

    }
}
