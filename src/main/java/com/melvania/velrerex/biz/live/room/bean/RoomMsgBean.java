/*
 * Holds one live-room chat message: its ChatMessageType, the sender's uid, nickname, avatar,
 * levels and sex code, the message text, a gift id, honor rooms, a coin amount and a nickname
 * colour. Every field is set and read through plain accessors with no checks, so values keep
 * whatever the caller stored, and null stays null. isBoy and isGirl are the only members that
 * interpret a field, turning the numeric sex code into booleans.
 */
package com.melvania.velrerex.biz.live.room.bean;

import com.melvania.velrerex.bean.HonorRoom;

import live.room.state.ChatMessageType;

import java.util.List;

/**
 * 直播室的消息bean
 */
public class RoomMsgBean {

    /**
     * Message kind; callers must set it, since it defaults to null and nothing here fills it.
     */
    private ChatMessageType type;
    private String appface;
    private int costlevel;
    private int level;
    private int mystery;
    private String msg;
    private String nickname;
    private int rcostlevel;
    private int sex;
    private String uid;
    /**
     * Single honor room for the sender, kept apart from the honor list.
     */
    private HonorRoom room;
    private int giftId;
    /**
     * The setter stores the caller's list reference, so later changes to that list show through
     * getHonor.
     */
    private List<HonorRoom> honor;
    private int winCoin;
    private String nicknameColor;
    /**
     * @desc 判断性别是否是男性
     */
    public boolean isBoy() {
        // Only the code 1 counts as male. A value such as 0 makes both isBoy and isGirl return
        // false.
        return sex == 1;
    }

    /**
     * @desc 判断性别是否是女性
     */
    public boolean isGirl() {
        // Only the code 2 counts as female.
        return sex == 2;
    }

    public String getAppface() {
        return appface;
    }

    public int getCostlevel() {
        return costlevel;
    }

    public int getGiftId() {
        return giftId;
    }

    public List<HonorRoom> getHonor() {
        return honor;
    }

    public int getLevel() {
        return level;
    }

    public String getMsg() {
        return msg;
    }

    public int getMystery() {
        return mystery;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNicknameColor() {
        return nicknameColor;
    }

    public int getRcostlevel() {
        return rcostlevel;
    }

    public HonorRoom getRoom() {
        return room;
    }

    public int getSex() {
        return sex;
    }

    public ChatMessageType getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public int getWinCoin() {
        return winCoin;
    }

    public void setAppface(String appface) {
        this.appface = appface;
    }

    public void setCostlevel(int costlevel) {
        this.costlevel = costlevel;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setHonor(List<HonorRoom> honor) {
        this.honor = honor;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMystery(int mystery) {
        this.mystery = mystery;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNicknameColor(String nicknameColor) {
        this.nicknameColor = nicknameColor;
    }

    public void setRcostlevel(int rcostlevel) {
        this.rcostlevel = rcostlevel;
    }

    public void setRoom(HonorRoom room) {
        this.room = room;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setType(ChatMessageType type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWinCoin(int winCoin) {
        this.winCoin = winCoin;
    }
}
