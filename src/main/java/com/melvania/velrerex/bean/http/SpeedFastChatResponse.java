/*
 * Returns a SpeedFastChat payload made of counters (costlevel, count, max, use), a tips string, a
 * FastChatStting with two int fields and a list of SpeedFast entries. Each SpeedFast entry carries
 * a face, nickname, intro texts, location, distance, a String price, a beforesecond count and an
 * int uid. All three nested types are non-static inner classes with plain accessors, so creating
 * one outside the response needs an enclosing instance.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class SpeedFastChatResponse extends HttpBaseResponse {
    private SpeedFastChat data;

    public SpeedFastChat getData() {
        return data;
    }

    public void setData(SpeedFastChat data) {
        this.data = data;
    }


    public class SpeedFastChat {

        private int costlevel;
        private int count;
        /**
         * Holds the entries passed to setList, and getList returns this same reference. A null
         * here means no list was set, which callers must tell apart from an empty list.
         */
        private List<SpeedFast> list;
        private int max;
        /**
         * Nested FastChatStting holding the video and voice ints; it is null unless setSetting is
         * called.
         */
        private FastChatStting setting;
        private String tips;
        private int use;

        public int getCostlevel() {
            return costlevel;
        }

        public int getCount() {
            return count;
        }

        public List<SpeedFast> getList() {
            return list;
        }

        public int getMax() {
            return max;
        }

        public FastChatStting getSetting() {
            return setting;
        }

        public String getTips() {
            return tips;
        }

        public int getUse() {
            return use;
        }

        public void setCostlevel(int costlevel) {
            this.costlevel = costlevel;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setList(List<SpeedFast> list) {
            this.list = list;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public void setSetting(FastChatStting setting) {
            this.setting = setting;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setUse(int use) {
            this.use = use;
        }
    }

    /**
     * Two independent int fields, fast_chat_video and fast_chat_voice, whose accessors keep the
     * underscore names; each is 0 by default.
     */
    public class FastChatStting {
        private int fast_chat_video;
        private int fast_chat_voice;

        public int getFast_chat_video() {
            return fast_chat_video;
        }

        public int getFast_chat_voice() {
            return fast_chat_voice;
        }

        public void setFast_chat_video(int fast_chat_video) {
            this.fast_chat_video = fast_chat_video;
        }

        public void setFast_chat_voice(int fast_chat_voice) {
            this.fast_chat_voice = fast_chat_voice;
        }
    }

    /**
     * One entry in the list. It is a non-static inner class, so it keeps a reference to the
     * response that created it.
     */
    public class SpeedFast {

        private String appface;
        /**
         * A plain int count stored as given. Nothing here converts it, and it reads 0 when unset.
         */
        private int beforesecond;
        private int distance;
        private String intro;
        private String intro_rank;
        private String location;
        private String nickname;
        /**
         * Stored as a String, unlike the int counters, so any arithmetic on it needs the caller to
         * parse it first.
         */
        private String price;
        /**
         * uid is an int here, while RoomGetMsgExt in this package keeps uid as a String.
         */
        private int uid;

        public String getAppface() {
            return appface;
        }

        public int getBeforesecond() {
            return beforesecond;
        }

        public int getDistance() {
            return distance;
        }

        public String getIntro() {
            return intro;
        }

        public String getIntro_rank() {
            return intro_rank;
        }

        public String getLocation() {
            return location;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPrice() {
            return price;
        }

        public int getUid() {
            return uid;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setBeforesecond(int beforesecond) {
            this.beforesecond = beforesecond;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setIntro_rank(String intro_rank) {
            this.intro_rank = intro_rank;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }


}
