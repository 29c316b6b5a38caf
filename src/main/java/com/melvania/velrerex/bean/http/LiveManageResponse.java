/*
 * Wraps a LiveManageData holding a list of LiveManageBean plus two integers, max and used, all
 * read through getData().
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.bean.LiveManageBean;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class LiveManageResponse extends HttpBaseResponse {

    private LiveManageData data;

    public LiveManageData getData() {
        return data;
    }

    public void setData(LiveManageData data) {
        this.data = data;
    }

    public class LiveManageData {

        private List<LiveManageBean> list;
        /**
         * max and used are stored independently. Nothing keeps used at or below max or ties either
         * one to list.size(), so a list of 3 entries can sit beside used 5.
         */
        private int max;
        private int used;

        public List<LiveManageBean> getList() {
            return list;
        }

        public int getMax() {
            return max;
        }

        public int getUsed() {
            return used;
        }

        public void setList(List<LiveManageBean> list) {
            this.list = list;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public void setUsed(int used) {
            this.used = used;
        }

    }
}
