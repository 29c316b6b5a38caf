/*
 * Models a recharge history response in which data is a Gold holding a list of RechargeDetail
 * records. Each record has an integer coin amount, a paymethod string and a timeline string.
 */
package com.melvania.velrerex.bean.http.recharge;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.ArrayList;

public class RechargeDetailResponse extends HttpBaseResponse {
    /**
     * Null until setData is called.
     */
    private Gold data;

    public Gold getData() {
        return data;
    }

    public void setData(Gold data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each record needs an enclosing RechargeDetailResponse.
     */
    public class RechargeDetail {
        /**
         * Defaults to 0 when not set.
         */
        private int coin;
        private String paymethod;
        private String timeline;

        public int getCoin() {
            return coin;
        }

        public String getPaymethod() {
            return paymethod;
        }

        public String getTimeline() {
            return timeline;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setPaymethod(String paymethod) {
            this.paymethod = paymethod;
        }

        public void setTimeline(String timeline) {
            this.timeline = timeline;
        }
    }
    /**
     * Non-static inner wrapper whose only member is the record list.
     */
    public class Gold {
        /**
         * Null when never set, which is distinct from an empty history.
         */
        private ArrayList<RechargeDetail> list;

        public ArrayList<RechargeDetail> getList() {
            return list;
        }

        public void setList(ArrayList<RechargeDetail> list) {
            this.list = list;
        }
    }

}
