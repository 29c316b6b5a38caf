/*
 * Supplies a StudyCenterData payload that pairs a face string and a nickname with two parallel
 * sets of level numbers, charm and wealth. Each set has current, last, max and next-needed-exp
 * values, and there is also a separate maxSweetLevel. The inner class is non-static, and all
 * accessors store and return values without computing anything.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class StudyCenterResponse extends HttpBaseResponse {
    private StudyCenterData data;

    public StudyCenterData getData() {
        return data;
    }

    public void setData(StudyCenterData data) {
        this.data = data;
    }


    public class StudyCenterData {

        /**
         * appface and nickname are the only Strings here, and both stay null until their setters
         * run.
         */
        private String appface;
        /**
         * charmPercent is an int while wealthPercent is a double, so the two keep different
         * precision. A value of 42.5 fits only in wealthPercent; charmPercent holds whole numbers.
         */
        private int charmPercent;
        /**
         * Current and last levels for charm and wealth are separate fields. None of the setters
         * keeps them consistent with one another or with the max values.
         */
        private int currCharmLevel;
        private int currWealthLevel;
        private int lastCharmLevel;
        private int lastWealthLevel;
        private int maxCharmLevel;
        /**
         * maxSweetLevel has no current, last or next counterpart among these fields.
         */
        private int maxSweetLevel;
        private int maxWealthLevel;
        /**
         * Both next-need values are ints, so each stays within the int range. They read 0 when
         * never set.
         */
        private int nextCharmNeedExp;
        private int nextWealthNeedExp;
        private String nickname;
        /**
         * A double that defaults to 0.0. getWealthPercent returns it unchanged, with no rounding
         * or clamping to any range.
         */
        private double wealthPercent;

        public String getAppface() {
            return appface;
        }

        public int getCharmPercent() {
            return charmPercent;
        }

        public int getCurrCharmLevel() {
            return currCharmLevel;
        }

        public int getCurrWealthLevel() {
            return currWealthLevel;
        }

        public int getLastCharmLevel() {
            return lastCharmLevel;
        }

        public int getLastWealthLevel() {
            return lastWealthLevel;
        }

        public int getMaxCharmLevel() {
            return maxCharmLevel;
        }

        public int getMaxSweetLevel() {
            return maxSweetLevel;
        }

        public int getMaxWealthLevel() {
            return maxWealthLevel;
        }

        public int getNextCharmNeedExp() {
            return nextCharmNeedExp;
        }

        public int getNextWealthNeedExp() {
            return nextWealthNeedExp;
        }

        public String getNickname() {
            return nickname;
        }

        public double getWealthPercent() {
            return wealthPercent;
        }

        public void setAppface(String appface) {
            this.appface = appface;
        }

        public void setCharmPercent(int charmPercent) {
            this.charmPercent = charmPercent;
        }

        public void setCurrCharmLevel(int currCharmLevel) {
            this.currCharmLevel = currCharmLevel;
        }

        public void setCurrWealthLevel(int currWealthLevel) {
            this.currWealthLevel = currWealthLevel;
        }

        public void setLastCharmLevel(int lastCharmLevel) {
            this.lastCharmLevel = lastCharmLevel;
        }

        public void setLastWealthLevel(int lastWealthLevel) {
            this.lastWealthLevel = lastWealthLevel;
        }

        public void setMaxCharmLevel(int maxCharmLevel) {
            this.maxCharmLevel = maxCharmLevel;
        }

        public void setMaxSweetLevel(int maxSweetLevel) {
            this.maxSweetLevel = maxSweetLevel;
        }

        public void setMaxWealthLevel(int maxWealthLevel) {
            this.maxWealthLevel = maxWealthLevel;
        }

        public void setNextCharmNeedExp(int nextCharmNeedExp) {
            this.nextCharmNeedExp = nextCharmNeedExp;
        }

        public void setNextWealthNeedExp(int nextWealthNeedExp) {
            this.nextWealthNeedExp = nextWealthNeedExp;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setWealthPercent(double wealthPercent) {
            this.wealthPercent = wealthPercent;
        }
    }
}
