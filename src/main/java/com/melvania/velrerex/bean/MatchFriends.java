/*
 * Mutable profile bean of nine fields, each moved in and out unchanged by its getter and setter,
 * with no derived values, checks or shared state. It matches the Friends field types for level
 * (int) and uid (String) but has no honor, sweet-level or sex helper methods.
 */
package com.melvania.velrerex.bean;

public class MatchFriends {

    private int age;
    private String appface;
    private int charmLevel;
    private String intro;
    private int level;
    private String nickname;
    /**
     * Plain int with no range check; 0 is both the default and a valid setter input.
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

    public String getIntro() {
        return intro;
    }

    public int getLevel() {
        return level;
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

    public void setAge(int age) {
        this.age = age;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setIntro(String intro) {
        this.intro = intro;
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

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }
}
