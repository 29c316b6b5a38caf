/*
 * Holds one room-entry record: who entered (uid, nickname, rank), the honor shown with them, and
 * how the notice is displayed (bgType, showType, tips). Setters store values unchanged and getters
 * return them, so ints start at 0 and references at null until set.
 */
package com.melvania.velrerex.bean;

public class RoomIn {
    /**
     * No check limits bgType to the listed codes; any int that is set is kept and returned as is.
     */
    private int bgType;//0:默认 1系统通告 2:活动通告
    /**
     * honor is kept alongside honorId and honorTitle, and nothing here keeps the three in step.
     */
    private RoomHonor honor;
    private int honorId;
    private String honorTitle;
    private String nickname;
    private int rank;
    private int showType;
    private String tips;
    private String uid;

    public int getBgType() {
        return bgType;
    }

    public RoomHonor getHonor() {
        return honor;
    }

    public int getHonorId() {
        return honorId;
    }

    public String getHonorTitle() {
        return honorTitle;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRank() {
        return rank;
    }

    public int getShowType() {
        return showType;
    }

    public String getTips() {
        return tips;
    }

    public String getUid() {
        return uid;
    }

    public void setBgType(int bgType) {
        this.bgType = bgType;
    }

    public void setHonor(RoomHonor honor) {
        this.honor = honor;
    }

    public void setHonorId(int honorId) {
        this.honorId = honorId;
    }

    public void setHonorTitle(String honorTitle) {
        this.honorTitle = honorTitle;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "RoomIn{" +
                "showType=" + showType +
                ", uid='" + uid + '\'' +
                ", rank=" + rank +
                ", tips='" + tips + '\'' +
                ", nickname='" + nickname + '\'' +
                ", bgType=" + bgType +
                ", honorId=" + honorId +
                ", honorTitle='" + honorTitle + '\'' +
                '}';
    }
}
