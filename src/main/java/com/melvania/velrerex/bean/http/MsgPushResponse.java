/*
 * Holds a flat record in MsgPush: twenty-one int fields plus two List<Integer> fields, hiddenlive
 * and hiddenrec, each with only a getter and a setter. Unlike the nested payload types of the
 * other responses here, MsgPush is a static nested class. It can therefore be built with new
 * MsgPushResponse.MsgPush() without an enclosing response, and it holds no reference to one.
 * Values are stored exactly as passed, and no setter checks ranges or keeps fields consistent with
 * each other.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class MsgPushResponse extends HttpBaseResponse {

    private MsgPush data;

    public MsgPush getData() {
        return data;
    }

    public void setData(MsgPush data) {
        this.data = data;
    }

    public static class MsgPush {

        /**
         * fast_chat_video and fast_chat_voice are independent values, and every int field here
         * reads 0 until its setter runs.
         */
        private int fast_chat_video;
        private int fast_chat_voice;
        private int hidden_location;
        private int hidden_wtop1;
        /**
         * hiddenlive and hiddenrec are the only list fields. They start null, and the getters hand
         * back the same List, so a caller that adds to it changes this object.
         */
        private List<Integer> hiddenlive;
        private List<Integer> hiddenrec;
        /**
         * The five imdnd fields are separate ints. Setting imdnd does not touch imdnd_approve,
         * imdnd_level, imdnd_location or imdnd_sex, so callers that treat them as a group must set
         * each one.
         */
        private int imdnd;
        private int imdnd_approve;
        private int imdnd_level;
        private int imdnd_location;
        private int imdnd_sex;
        /**
         * invisible, like every other int field, is not restricted to 0 and 1: any int passed to
         * its setter is kept and returned.
         */
        private int invisible;
        private int linkmic;
        private int live;

        private int mystery;

        private int popularize;
        private int preview;
        private int shield_contact;
        /**
         * strange and strange_realtime are two distinct fields, and updating one leaves the other
         * unchanged.
         */
        private int strange;
        private int strange_realtime;
        private int sweet;
        private int tips;
        private int yueliao;

        public int getFast_chat_video() {
            return fast_chat_video;
        }

        public int getFast_chat_voice() {
            return fast_chat_voice;
        }

        public int getHidden_location() {
            return hidden_location;
        }

        public int getHidden_wtop1() {
            return hidden_wtop1;
        }

        /**
         * Returns the stored list reference, or null if setHiddenlive was never called.
         */
        public List<Integer> getHiddenlive() {
            return hiddenlive;
        }

        public List<Integer> getHiddenrec() {
            return hiddenrec;
        }

        public int getImdnd() {
            return imdnd;
        }

        public int getImdnd_approve() {
            return imdnd_approve;
        }

        public int getImdnd_level() {
            return imdnd_level;
        }

        public int getImdnd_location() {
            return imdnd_location;
        }

        public int getImdnd_sex() {
            return imdnd_sex;
        }

        public int getInvisible() {
            return invisible;
        }

        public int getLinkmic() {
            return linkmic;
        }

        public int getLive() {
            return live;
        }

        public int getMystery() {
            return mystery;
        }

        public int getPopularize() {
            return popularize;
        }

        public int getPreview() {
            return preview;
        }

        public int getShield_contact() {
            return shield_contact;
        }

        public int getStrange() {
            return strange;
        }

        public int getStrange_realtime() {
            return strange_realtime;
        }

        public int getSweet() {
            return sweet;
        }

        public int getTips() {
            return tips;
        }

        public int getYueliao() {
            return yueliao;
        }

        public void setFast_chat_video(int fast_chat_video) {
            this.fast_chat_video = fast_chat_video;
        }

        public void setFast_chat_voice(int fast_chat_voice) {
            this.fast_chat_voice = fast_chat_voice;
        }

        public void setHidden_location(int hidden_location) {
            this.hidden_location = hidden_location;
        }

        public void setHidden_wtop1(int hidden_wtop1) {
            this.hidden_wtop1 = hidden_wtop1;
        }

        /**
         * Stores the caller's list as is, so later changes the caller makes to that list are
         * visible through getHiddenlive.
         */
        public void setHiddenlive(List<Integer> hiddenlive) {
            this.hiddenlive = hiddenlive;
        }

        /**
         * Keeps the passed list itself, as setHiddenlive does, so hiddenrec and the caller's list
         * stay the same object.
         */
        public void setHiddenrec(List<Integer> hiddenrec) {
            this.hiddenrec = hiddenrec;
        }

        public void setImdnd(int imdnd) {
            this.imdnd = imdnd;
        }

        public void setImdnd_approve(int imdnd_approve) {
            this.imdnd_approve = imdnd_approve;
        }

        public void setImdnd_level(int imdnd_level) {
            this.imdnd_level = imdnd_level;
        }

        public void setImdnd_location(int imdnd_location) {
            this.imdnd_location = imdnd_location;
        }

        public void setImdnd_sex(int imdnd_sex) {
            this.imdnd_sex = imdnd_sex;
        }

        public void setInvisible(int invisible) {
            this.invisible = invisible;
        }

        public void setLinkmic(int linkmic) {
            this.linkmic = linkmic;
        }

        public void setLive(int live) {
            this.live = live;
        }

        public void setMystery(int mystery) {
            this.mystery = mystery;
        }

        public void setPopularize(int popularize) {
            this.popularize = popularize;
        }

        public void setPreview(int preview) {
            this.preview = preview;
        }

        public void setShield_contact(int shield_contact) {
            this.shield_contact = shield_contact;
        }

        public void setStrange(int strange) {
            this.strange = strange;
        }

        public void setStrange_realtime(int strange_realtime) {
            this.strange_realtime = strange_realtime;
        }

        public void setSweet(int sweet) {
            this.sweet = sweet;
        }

        public void setTips(int tips) {
            this.tips = tips;
        }

        public void setYueliao(int yueliao) {
            this.yueliao = yueliao;
        }

    }
}
