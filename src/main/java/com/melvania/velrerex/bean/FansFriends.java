/*
 * Carries one user's profile fields as a mutable bean: each setter stores its argument as given
 * and each getter returns it, with no checks or conversion. Numeric fields default to 0 and
 * reference fields to null until set. Unlike FollowFriends, isfans here is a String, so code that
 * moves data between the two classes must convert it.
 */
package com.melvania.velrerex.bean;

public class FansFriends {
    private int age;
    private String appface;
    private int charmLevel;
    private int follow;
    /**
     * Held by reference, so changes made through the RoomHonor returned by getHonor show in this
     * object too.
     */
    private RoomHonor honor;
    private String intro;
    /**
     * Stored as text; a caller that wants a number must parse it, and null means it was never set.
     */
    private String isfans;
    private String level;
    private String nickname;
    private String numid;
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

    public String getIsfans() {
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

    public void setIsfans(String isfans) {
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
