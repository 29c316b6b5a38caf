/*
 * Holds a single Search result with face, nickname, sex, uid, a live flag and several level
 * numbers. Its only logic is getLevel, which prefers wealthLevel over level. Both wealthLevel and
 * charmLevel default to -1.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class SearchResultResponse extends HttpBaseResponse {
    /**
     * Public and also wrapped by getData and setData, so it can be read or replaced without the
     * accessors.
     */
    public Search data;

    public Search getData() {
        return data;
    }

    public void setData(Search data) {
        this.data = data;
    }


    public static class Search {

        private String appface;
        /**
         * Starts at -1 rather than 0, so a result whose setter never runs reports -1 for
         * charmLevel, and the same holds for wealthLevel.
         */
        private int charmLevel = -1;
        private int isLive;
        private int level;
        private String nickname;
        private int sex;
        private int uid;
        private int wealthLevel = -1;

        public String getAppface() {
            return appface;
        }

        public int getCharmLevel() {
            return charmLevel;
        }

        public int getIsLive() {
            return isLive;
        }

        /**
         * Returns wealthLevel unless it still holds -1, and otherwise falls back to level. With
         * wealthLevel 7 and level 3 it gives 7; with wealthLevel -1 and level 3 it gives 3.
         */
        public int getLevel() {
            if (wealthLevel != -1) {
                return wealthLevel;
            }
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public int getSex() {
            return sex;
        }

        public int getUid() {
            return uid;
        }

        public int getWealthLevel() {
            return wealthLevel;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setCharmLevel(int charmLevel) {
            this.charmLevel = charmLevel;
        }

        public void setIsLive(int isLive) {
            this.isLive = isLive;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setWealthLevel(int wealthLevel) {
            this.wealthLevel = wealthLevel;
        }
    }
}
