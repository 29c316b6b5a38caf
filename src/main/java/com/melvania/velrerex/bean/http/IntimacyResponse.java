/*
 * Holds an intimacy reply: one Intimacy object in data, next to whatever HttpBaseResponse carries.
 * Intimacy groups integer level and score values with two Bean objects, and each Bean is three
 * integers named live, text and voice. All types are plain mutable holders whose setters store
 * values unchecked, so ints read 0 and references read null until set.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

public class IntimacyResponse extends HttpBaseResponse {

    private Intimacy data;

    public Intimacy getData() {
        return data;
    }

    public void setData(Intimacy data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each Intimacy instance is tied to an enclosing IntimacyResponse
     * and cannot be created without one.
     */
    public class Intimacy {

        /**
         * bean and price share the Bean type, and either stays null until its setter runs, so
         * callers must check it before reading live, text or voice.
         */
        private Bean bean;
        private int level;

        private int level_score;
        private int nextlevel;
        private int nextscore;
        private Bean price;
        private int score;

        public Bean getBean() {
            return bean;
        }

        public int getLevel() {
            return level;
        }

        public int getLevel_score() {
            return level_score;
        }

        public int getNextlevel() {
            return nextlevel;
        }

        public int getNextscore() {
            return nextscore;
        }

        public Bean getPrice() {
            return price;
        }

        public int getScore() {
            return score;
        }

        public void setBean(Bean bean) {
            this.bean = bean;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLevel_score(int level_score) {
            this.level_score = level_score;
        }

        public void setNextlevel(int nextlevel) {
            this.nextlevel = nextlevel;
        }

        public void setNextscore(int nextscore) {
            this.nextscore = nextscore;
        }

        public void setPrice(Bean price) {
            this.price = price;
        }

        public void setScore(int score) {
            this.score = score;
        }

    }

    public class Bean {

        private int live;
        private int text;
        private int voice;

        public int getLive() {
            return live;
        }

        public int getText() {
            return text;
        }

        public int getVoice() {
            return voice;
        }

        public void setLive(int live) {
            this.live = live;
        }

        public void setText(int text) {
            this.text = text;
        }

        public void setVoice(int voice) {
            this.voice = voice;
        }

    }
}
