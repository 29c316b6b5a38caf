/*
 * Mutable profile bean with the same fields as FansFriends, except that isfans is an int;
 * accessors copy values in and out without validation, so an unset int reads as 0 and an unset
 * String or RoomHonor reads as null.
 */
package com.melvania.velrerex.bean;

public class FollowFriends {

    private int age;
    private String appface;
    private int charmLevel;
    private int follow;
    /**
     * The setter keeps the caller's RoomHonor object itself, so later changes to it are visible
     * through getHonor.
     */
    private RoomHonor honor;
    private String intro;
    /**
     * An int here, where FansFriends stores the same name as a String; an unset value reads as 0,
     * which can't be told apart from an explicit 0.
     */
    private int isfans;
    private String level;
    private String nickname;
    private String numid;
    /**
     * Plain int with no range check; unlike Friends, no isBoy or isGirl helpers interpret it here.
     */
    private int sex;
    private String uid;
    private int wealthLevel;

    public int getAge() {
        return age;
    }

    public String getAppface() {
        return appface;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public int getFollow() {
        return follow;
    }

    public RoomHonor getHonor() {
        return honor;
    }

    public String getIntro() {
        return intro;
    }

    public int getIsfans() {
        return isfans;
    }

    public String getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNumid() {
        return numid;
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

    public void setAge(int age) {
        this.age = age;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setHonor(RoomHonor honor) {
        this.honor = honor;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsfans(int isfans) {
        this.isfans = isfans;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNumid(String numid) {
        this.numid = numid;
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
}
