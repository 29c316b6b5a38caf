/*
 * Plain holder for one gift event. The constructor fills every field except the repeat number, and
 * only the two counts have setters, so they are the values that change through accessors once the
 * model exists.
 */
package com.melvania.velrerex.biz.anim.gift;

/**
 * One gift shown by a GiftFrameLayout: what was sent (id, caption, count, price, picture), who sent
 * it (id, name, avatar) and when. Gifts of the same id from the same sender are merged by adding
 * their counts; the repeat number is the combo count shown next to the gift.
 */
public class GiftModel {
    public String giftId;
    public String giftName;
    /**
     * Number of gifts in this one event, kept apart from giftRepeatNum; setGiftCount replaces it
     * and does not add to it.
     */
    public int giftCount;
    public int giftPrice;
    public String giftPic;
    public String sendUserId;
    public String sendUserName;
    public String sendUserPic;
    /**
     * A boxed Long, so it can hold null, and a caller that unboxes it then gets a
     * NullPointerException.
     */
    public Long sendGiftTime;
    /**
     * Starts at 1 for a gift seen once, and the constructor leaves it alone, so only
     * setGiftRepeatNum or a direct write to the field raises it.
     */
    public int giftRepeatNum = 1;

    public GiftModel(String giftId, String giftName, int giftCount, int giftPrice, String giftPic,
                     String sendUserId, String sendUserName, String sendUserPic, Long sendGiftTime) {
        this.giftId = giftId;
        this.giftName = giftName;
        this.giftCount = giftCount;
        this.giftPrice = giftPrice;
        this.giftPic = giftPic;
        this.sendUserId = sendUserId;
        this.sendUserName = sendUserName;
        this.sendUserPic = sendUserPic;
        this.sendGiftTime = sendGiftTime;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public int getGiftPrice() {
        return giftPrice;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public String getSendUserPic() {
        return sendUserPic;
    }

    public Long getSendGiftTime() {
        return sendGiftTime;
    }

    public int getGiftRepeatNum() {
        return giftRepeatNum;
    }

    public void setGiftRepeatNum(int giftRepeatNum) {
        this.giftRepeatNum = giftRepeatNum;
    }
}
