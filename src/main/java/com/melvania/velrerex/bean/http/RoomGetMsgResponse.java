/*
 * Models a response whose data is a list of RoomGetMsg entries. Each entry holds an attach string,
 * a custom int, a fuid string, a long msgid and a nested RoomGetMsgExt. The ext object gathers
 * many flat fields along with a RichMessage list and a RoomBox. Members are read and written
 * through plain getters and setters with no logic, and richText is also a public field. Both
 * nested classes are non-static inner classes, so code outside the response creates them with an
 * outer instance, as in response.new RoomGetMsg(), and each instance keeps a hidden reference to
 * that enclosing response.
 */
package com.melvania.velrerex.bean.http;

import com.melvania.velrerex.bean.RoomBox;
import com.melvania.velrerex.biz.anim.notice.RichMessage;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class RoomGetMsgResponse extends HttpBaseResponse {
    /**
     * Holds the list passed to setData and is null until then. The getter hands back this same
     * list, so changes made through it alter this response.
     */
    private List<RoomGetMsg> data;

    public List<RoomGetMsg> getData() {
        return data;
    }

    public void setData(List<RoomGetMsg> data) {
        this.data = data;
    }


    /**
     * Non-static inner class: building one needs an enclosing RoomGetMsgResponse, and each
     * instance keeps that outer object reachable for as long as it is held.
     */
    public class RoomGetMsgExt {

        private String appface;
        private int costlevel;
        private int ctype;
        /**
         * This String data belongs to the ext object and is separate from the outer response's
         * List data, so the two setData methods take different types.
         */
        private String data;
        private int giftId;
        private String giftName;
        private int giftNum;
        /**
         * The only long among these counters, so only this field can hold values beyond the int
         * range.
         */
        private long historyBeanNum;
        private String honor;
        private int level;
        private int multiple;
        private int mystery;
        private String nickname;
        private int rcostlevel;
        private int realLike;
        /**
         * repeatNum and repetNum are two independent fields, each with its own accessors. Setting
         * one leaves the other at its old value, which is 0 by default.
         */
        private int repeatNum;
        private int repetNum;
        /**
         * Public as well as wrapped by getRichText and setRichText, so code may assign it directly
         * without going through the setter.
         */
        public List<RichMessage> richText;
        private int rocketExpire;
        private String roomid;
        private int score;
        private int sex;
        private int show;
        private int sort;
        private int super_dan;
        private int supergift;
        private String svgaurl;
        /**
         * Nested RoomBox object, which is null when setTreasure has never been called.
         */
        private RoomBox treasure;
        private int type;
        /**
         * uid and roomid are Strings here, while other responses in this package hold uid as an
         * int.
         */
        private String uid;
        private int winCoin;

        public String getAppface() {
            return appface;
        }

        public int getCostlevel() {
            return costlevel;
        }

        public int getCtype() {
            return ctype;
        }

        public String getData() {
            return data;
        }

        public int getGiftId() {
            return giftId;
        }

        public String getGiftName() {
            return giftName;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public long getHistoryBeanNum() {
            return historyBeanNum;
        }

        public String getHonor() {
            return honor;
        }

        public int getLevel() {
            return level;
        }

        public int getMultiple() {
            return multiple;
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

        public int getRealLike() {
            return realLike;
        }

        public int getRepeatNum() {
            return repeatNum;
        }

        public int getRepetNum() {
            return repetNum;
        }

        public List<RichMessage> getRichText() {
            return richText;
        }

        public int getRocketExpire() {
            return rocketExpire;
        }

        public String getRoomid() {
            return roomid;
        }

        public int getScore() {
            return score;
        }

        public int getSex() {
            return sex;
        }

        public int getShow() {
            return show;
        }

        public int getSort() {
            return sort;
        }

        public int getSuper_dan() {
            return super_dan;
        }

        public int getSupergift() {
            return supergift;
        }

        public String getSvgaurl() {
            return svgaurl;
        }

        public RoomBox getTreasure() {
            return treasure;
        }

        public int getType() {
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

        public void setCtype(int ctype) {
            this.ctype = ctype;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public void setHistoryBeanNum(long historyBeanNum) {
            this.historyBeanNum = historyBeanNum;
        }

        public void setHonor(String honor) {
            this.honor = honor;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setMultiple(int multiple) {
            this.multiple = multiple;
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

        public void setRealLike(int realLike) {
            this.realLike = realLike;
        }

        public void setRepeatNum(int repeatNum) {
            this.repeatNum = repeatNum;
        }

        public void setRepetNum(int repetNum) {
            this.repetNum = repetNum;
        }

        public void setRichText(List<RichMessage> richText) {
            this.richText = richText;
        }

        public void setRocketExpire(int rocketExpire) {
            this.rocketExpire = rocketExpire;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setShow(int show) {
            this.show = show;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setSuper_dan(int super_dan) {
            this.super_dan = super_dan;
        }

        public void setSupergift(int supergift) {
            this.supergift = supergift;
        }

        public void setSvgaurl(String svgaurl) {
            this.svgaurl = svgaurl;
        }

        public void setTreasure(RoomBox treasure) {
            this.treasure = treasure;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setWinCoin(int winCoin) {
            this.winCoin = winCoin;
        }
    }


    /**
     * One entry of the data list. Like RoomGetMsgExt, it is a non-static inner class tied to an
     * enclosing response.
     */
    public class RoomGetMsg {
        private String attach;
        private int custom;
        /**
         * Extra fields for this entry, null when never set, so reading getExt().getX() needs a
         * null check first.
         */
        private RoomGetMsgExt ext;
        private String fuid;
        /**
         * Held as a long, so ids beyond the int range are kept without overflow. It reads 0 until
         * setMsgid is called.
         */
        private long msgid;


        public String getAttach() {
            return attach;
        }

        public int getCustom() {
            return custom;
        }

        public RoomGetMsgExt getExt() {
            return ext;
        }

        public String getFuid() {
            return fuid;
        }

        public long getMsgid() {
            return msgid;
        }

        public void setAttach(String attach) {
            this.attach = attach;
        }

        public void setCustom(int custom) {
            this.custom = custom;
        }

        public void setExt(RoomGetMsgExt ext) {
            this.ext = ext;
        }

        public void setFuid(String fuid) {
            this.fuid = fuid;
        }

        public void setMsgid(long msgid) {
            this.msgid = msgid;
        }
    }


}
