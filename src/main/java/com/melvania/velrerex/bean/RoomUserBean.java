/*
 * Holds one entry of a room's user list: identity (uid, nickname, appface), level and spending
 * figures, gold, score, sex, the mystery value and an optional RoomHonor. Each getter returns
 * exactly what its setter stored, with no validation and no derived values; unset ints read 0 and
 * unset references read null.
 */
package com.melvania.velrerex.bean;

//房间内用户列表
public class RoomUserBean {
    private String appface;
    private int costlevel;
    private int gold;
    private RoomHonor honor;
    private int level;
    /**
     * mystery is stored as a plain int, and this class attaches no meaning to its values.
     */
    private int mystery;
    private String nickname;
    /**
     * rcostlevel and costlevel are separate fields; neither is computed from the other here.
     */
    private int rcostlevel;
    private int score;
    /**
     * Values other than the listed codes, including the default 0, are stored without complaint.
     */
    private int sex;//1男 2女
    private String uid;

    public String getAppface() {
        return appface;
    }

    public int getCostlevel() {
        return costlevel;
    }

    public int getGold() {
        return gold;
    }

    public RoomHonor getHonor() {
        return honor;
    }

    public int getLevel() {
        return level;
    }

    public int getMystery() {
        return mystery;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRcostlevel() {
        return rcostlevel;
    }

    public int getScore() {
        return score;
    }

    public int getSex() {
        return sex;
    }

    public String getUid() {
        return uid;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    public void setCostlevel(int costlevel) {
        this.costlevel = costlevel;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setHonor(RoomHonor honor) {
        this.honor = honor;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMystery(int mystery) {
        this.mystery = mystery;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRcostlevel(int rcostlevel) {
        this.rcostlevel = rcostlevel;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
