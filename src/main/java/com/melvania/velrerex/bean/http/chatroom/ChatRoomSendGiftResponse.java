/*
 * Models the reply to sending a gift in a chat room. Its data extends RoomUserBean, so callers get
 * the inherited room-user members alongside the gift fields: ids and a name, counts, a long
 * historyBeanNum, two sort values, a list of RichMessage parts, an svgaurl string, a RoomBox
 * treasure and a winCoin amount. Each member is a stored value with a getter and setter, and
 * nothing is derived here.
 */
package com.melvania.velrerex.bean.http.chatroom;

import com.melvania.velrerex.bean.RoomBox;
import com.melvania.velrerex.bean.RoomUserBean;
import com.melvania.velrerex.biz.anim.notice.RichMessage;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class ChatRoomSendGiftResponse extends HttpBaseResponse {

    private ChatRoomSendGiftData data;

    public ChatRoomSendGiftData getData() {
        return data;
    }

    public void setData(ChatRoomSendGiftData data) {
        this.data = data;
    }

    public class ChatRoomSendGiftData extends RoomUserBean {
        private int coin;
        /**
         * The underscore carries into the accessor names, get_num and set_num.
         */
        private int _num;
        /**
         * giftId and id are separate fields and nothing here keeps them equal, so code must pick
         * the one it means.
         */
        private int giftId;
        private String giftName;
        /**
         * historyBeanNum is the only long in the class. Putting it into an int needs an explicit
         * cast that keeps only the low 32 bits, so 2147483648L becomes -2147483648.
         */
        private long historyBeanNum;
        private int id;
        /**
         * multiple and repeatNum are stored as given. No product or total of them is formed here.
         */
        private int multiple;
        private int repeatNum;
        /**
         * richText holds the list reference as given: null when absent, possibly empty, and shared
         * with every caller that reads it.
         */
        private List<RichMessage> richText;
        private int rocketExpire;
        /**
         * sendGiftSort and sort are two distinct ints, and this class orders nothing by either.
         */
        private int sendGiftSort;
        private int show;
        private int sort;
        private int supergift;
        /**
         * svgaurl is a plain string with no format check.
         */
        private String svgaurl;
        /**
         * treasure stays null when no RoomBox was set, so check it before use.
         */
        private RoomBox treasure;
        private int winCoin;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public int get_num() {
            return _num;
        }

        public void set_num(int _num) {
            this._num = _num;
        }

        public int getGiftId() {
            return giftId;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public long getHistoryBeanNum() {
            return historyBeanNum;
        }

        public void setHistoryBeanNum(long historyBeanNum) {
            this.historyBeanNum = historyBeanNum;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMultiple() {
            return multiple;
        }

        public void setMultiple(int multiple) {
            this.multiple = multiple;
        }

        public int getRepeatNum() {
            return repeatNum;
        }

        public void setRepeatNum(int repeatNum) {
            this.repeatNum = repeatNum;
        }

        public List<RichMessage> getRichText() {
            return richText;
        }

        public void setRichText(List<RichMessage> richText) {
            this.richText = richText;
        }

        public int getRocketExpire() {
            return rocketExpire;
        }

        public void setRocketExpire(int rocketExpire) {
            this.rocketExpire = rocketExpire;
        }

        public int getSendGiftSort() {
            return sendGiftSort;
        }

        public void setSendGiftSort(int sendGiftSort) {
            this.sendGiftSort = sendGiftSort;
        }

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getSupergift() {
            return supergift;
        }

        public void setSupergift(int supergift) {
            this.supergift = supergift;
        }

        public String getSvgaurl() {
            return svgaurl;
        }

        public void setSvgaurl(String svgaurl) {
            this.svgaurl = svgaurl;
        }

        public RoomBox getTreasure() {
            return treasure;
        }

        public void setTreasure(RoomBox treasure) {
            this.treasure = treasure;
        }

        public int getWinCoin() {
            return winCoin;
        }

        public void setWinCoin(int winCoin) {
            this.winCoin = winCoin;
        }
    }
}
