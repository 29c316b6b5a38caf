/*
 * Serializable profile bean for a user, with level, sweet-level and view fields stored as given by
 * setters. Besides plain accessors it adds two derived checks, isGirl and isBoy, that read the sex
 * code, and an inner Room class holds a hid, sort and title triple. No setter validates or
 * converts its input, so every int field reads 0 until set.
 */
package com.melvania.velrerex.bean;

import java.io.Serializable;

public class Friends implements Serializable {

    private int age;
    private String appface;
    private int charmLevel;
    /**
     * Holds the caller's RoomHonor reference without copying it.
     */
    private RoomHonor honor;
    private String intro;
    private int level;
    private String nickname;
    private int sex;
    private String uid;
    private int wealthLevel;
    /**
     * sweetLevel, nextSweetLevel, beforeSecond and differ are independent fields; the class never
     * computes one from another, so callers must keep them consistent.
     */
    private int sweetLevel;
    private int beforeSecond;
    private int nextSweetLevel;
    private int differ;
    private int invisible;
    private int consume;
    /**
     * Read and written only through getViewType and setViewType; nothing in the class branches on
     * it.
     */
    private int viewType;
    public int getAge() {
        return age;
    }

    public int getConsume() {
        return consume;
    }

    public void setConsume(int consume) {
        this.consume = consume;
    }

    public String getAppface() {
        return appface;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public RoomHonor getHonor() {
        return honor;
    }

    public String getIntro() {
        return intro;
    }

    public int getLevel() {
        return level;
    }

    public int getNextSweetLevel() {
        return nextSweetLevel;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getUid() {
        return uid;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    /**
     * True only when sex is exactly 2; with the default 0 or any other code both isGirl and isBoy
     * return false, so sex 3 gives false and false.
     */
    public boolean isGirl() {
        return sex == 2;
    }

    /**
     * True only for sex 1, so it is not the negation of isGirl.
     */
    public boolean isBoy() {
        return sex == 1;
    }

    public int getSweetLevel() {
        return sweetLevel;
    }

    public int getBeforeSecond() {
        return beforeSecond;
    }

    public int getDiffer() {
        return differ;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setHonor(RoomHonor honor) {
        this.honor = honor;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNextSweetLevel(int nextSweetLevel) {
        this.nextSweetLevel = nextSweetLevel;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public void setSweetLevel(int sweetLevel) {
        this.sweetLevel = sweetLevel;
    }

    public void setBeforeSecond(int beforeSecond) {
        this.beforeSecond = beforeSecond;
    }

    public void setDiffer(int differ) {
        this.differ = differ;
    }

    public void setInvisible(int invisible) {
        this.invisible = invisible;
    }

    public int getInvisible() {
        return invisible;
    }
    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Non-static inner class: each Room instance is bound to an enclosing Friends, so it must be
     * created as friends.new Room().
     */
    public class Room{

        private int hid;
        private int sort;
        private String title;

        public int getHid() {
            return hid;
        }

        public int getSort() {
            return sort;
        }

        public String getTitle() {
            return title;
        }

        public void setHid(int hid) {
            this.hid = hid;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
