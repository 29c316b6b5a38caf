/*
 * Mutable bean for one user entry, holding profile levels, room and verification values, all
 * written by setters and read back unchanged by getters. No field is derived or checked, so unset
 * ints read 0 and appface and nickname read null.
 */
package com.melvania.velrerex.bean;

public class LiveManageBean {

    private int age;
    private String appface;
    private int charmLevel;
    /**
     * mystery and videoverify are plain ints; the class attaches no meaning to their values.
     */
    private int mystery;
    private String nickname;
    private int roomid;
    private int sex;
    /**
     * uid is an int here, while FansFriends, FollowFriends, Friends and MatchFriends store uid as
     * a String, so converting between them needs an explicit parse or toString.
     */
    private int uid;
    private int videoverify;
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

    public int getMystery() {
        return mystery;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRoomid() {
        return roomid;
    }

    public int getSex() {
        return sex;
    }

    public int getUid() {
        return uid;
    }

    public int getVideoverify() {
        return videoverify;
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

    public void setMystery(int mystery) {
        this.mystery = mystery;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVideoverify(int videoverify) {
        this.videoverify = videoverify;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }
}
