/*
 * Carries a list of LiveRecordCollectData groups. Each group has its own cash_num, hour and period
 * strings, an openTag flag, and a nested list of LiveRecordCollectBean rows that repeat cash_num
 * and hour and add livetime. Unlike most replies here, data is itself a List rather than a wrapper
 * object.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class LiveRecordCollectResponse extends HttpBaseResponse {

    private List<LiveRecordCollectData> data;

    public List<LiveRecordCollectData> getData() {
        return data;
    }

    public void setData(List<LiveRecordCollectData> data) {
        this.data = data;
    }

    public class LiveRecordCollectData {

        /**
         * The group's cash_num is stored as given, not computed from the rows in list, so a group
         * whose rows hold 10 and 20 can still report any total.
         */
        private int cash_num;
        private String hour;
        private List<LiveRecordCollectBean> list;
        /**
         * openTag is the only boolean here and reads false until setOpenTag is called.
         */
        private boolean openTag;
        private String period;

        public int getCash_num() {
            return cash_num;
        }

        public String getHour() {
            return hour;
        }

        public List<LiveRecordCollectBean> getList() {
            return list;
        }

        public String getPeriod() {
            return period;
        }

        public boolean isOpenTag() {
            return openTag;
        }

        public void setCash_num(int cash_num) {
            this.cash_num = cash_num;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public void setList(List<LiveRecordCollectBean> list) {
            this.list = list;
        }

        public void setOpenTag(boolean openTag) {
            this.openTag = openTag;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

    }

    public class LiveRecordCollectBean {

        private int cash_num;
        private String hour;
        private String livetime;

        public int getCash_num() {
            return cash_num;
        }

        public String getHour() {
            return hour;
        }

        public String getLivetime() {
            return livetime;
        }

        public void setCash_num(int cash_num) {
            this.cash_num = cash_num;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public void setLivetime(String livetime) {
            this.livetime = livetime;
        }

    }
}
