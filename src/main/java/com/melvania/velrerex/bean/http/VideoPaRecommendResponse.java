/*
 * Carries a recommendation reply whose data is a list of entries, each with profile details, a
 * play address, a price and a free value.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class VideoPaRecommendResponse extends HttpBaseResponse {

    /**
     * Here data is the list itself rather than an object wrapping one. It is null when absent and
     * is returned without copying.
     */
    private List<VideoPaRecommend> data;

    public List<VideoPaRecommend> getData() {
        return data;
    }

    public void setData(List<VideoPaRecommend> data) {
        this.data = data;
    }

    /**
     * Entries are non-static inner objects, so building one by hand needs an enclosing response,
     * as in response.new VideoPaRecommend().
     */
    public class VideoPaRecommend {
        private int age;
        private String appface;
        /**
         * free and price are independent ints. Nothing here links a nonzero free to the price, so
         * callers decide how the two combine.
         */
        private int free;
        private int level;
        private String location;
        private String nickname;
        private String playurl;
        private int price;
        /**
         * uid is a String, so two entries match only by string equality. A numeric comparison
         * needs parsing first.
         */
        private String uid;

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getAppface() {
            return appface;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public int getFree() {
            return free;
        }

        public void setFree(int free) {
            this.free = free;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPlayurl() {
            return playurl;
        }

        public void setPlayurl(String playurl) {
            this.playurl = playurl;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
