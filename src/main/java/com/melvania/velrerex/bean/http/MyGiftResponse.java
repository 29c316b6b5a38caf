/*
 * Carries data as a list of MyGift rows, each with gift_name, gift_num, giftid, nickname, timeline
 * and uid.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class MyGiftResponse extends HttpBaseResponse {

    private List<MyGift> data;

    public List<MyGift> getData() {
        return data;
    }

    public void setData(List<MyGift> data) {
        this.data = data;
    }

    public class MyGift {

        private String gift_name;
        /**
         * gift_num and giftid are separate ints: one can change without the other, and neither is
         * checked for sign.
         */
        private int gift_num;
        private int giftid;
        private String nickname;
        /**
         * timeline is kept as a String, so any parsing into a time value happens outside this
         * class.
         */
        private String timeline;
        /**
         * uid is an int here, while LianMaiInfo and RemarkNameBean in this package store uid as a
         * String, so values must be converted when moving between them.
         */
        private int uid;

        public String getGift_name() {
            return gift_name;
        }

        public int getGift_num() {
            return gift_num;
        }

        public int getGiftid() {
            return giftid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTimeline() {
            return timeline;
        }

        public int getUid() {
            return uid;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public void setGift_num(int gift_num) {
            this.gift_num = gift_num;
        }

        public void setGiftid(int giftid) {
            this.giftid = giftid;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setTimeline(String timeline) {
            this.timeline = timeline;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

    }

}
