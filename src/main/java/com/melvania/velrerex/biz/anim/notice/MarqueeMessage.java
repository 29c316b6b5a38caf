/*
 * Plain data holder for one marquee broadcast: a room id, a type code, a gift id, a background
 * resource id and a list of RichMessage text segments. The gift layout reads the room id, gift id
 * and segments. The system layout reads the segments and the background id. Neither layout reads
 * the type in the shown code.
 */
package com.melvania.velrerex.biz.anim.notice;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class MarqueeMessage {
    private String roomid;
    private int type;
    private int giftId;
    /**
     * MarqueeSystemFrameLayout passes this value straight to setBackgroundResource, so it must be
     * a resource id; 0 clears the background.
     */
    private int bgResId;
    /**
     * Public as well as exposed through the getter and setter, so it can be assigned directly; it
     * may be null.
     */
    public List<RichMessage> richText;

    public int getBgResId() {
        return bgResId;
    }

    public int getGiftId() {
        return giftId;
    }

    public List<RichMessage> getRichText() {
        return richText;
    }

    public String getRoomid() {
        return roomid;
    }

    public int getType() {
        return type;
    }

    public void setBgResId(int bgResId) {
        this.bgResId = bgResId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setRichText(List<RichMessage> richText) {
        this.richText = richText;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "MarqueeMessage{" +
                "roomid='" + roomid + '\'' +
                ", type=" + type +
                ", giftId=" + giftId +
                ", bgResId=" + bgResId +
                ", richText=" + richText +
                '}';
    }
}
