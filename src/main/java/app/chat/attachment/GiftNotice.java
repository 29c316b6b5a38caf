/*
 * Maps four fields to and from a fastjson object under the same keys in both directions.
 * getIntValue reads a missing giftNum or supergift as 0. getInteger leaves a missing giftID as
 * null, and toPayload then puts that null back under "giftID".
 */
package app.chat.attachment;

import app.support.Logger;

import com.alibaba.fastjson.JSONObject;

import java.util.Objects;

/**
 * Type 632: the other side sent a gift whose big animation plays in the chat with the user it was
 * sent to. The payload uses the gift keys of GiftAttachment ("giftID", "giftNum", "supergift") and
 * "touid" for the receiver.
 */
public class GiftNotice extends CustomAttachment {
    /** Gift id; null when the payload has none. */
    public Integer giftId;
    /** Number of gifts sent. */
    public int giftNum;
    /** The super-gift flag the big animation starts from. */
    public int superGift;
    /** Uid of the user the gift went to; the animation plays only in the chat with that user. */
    public String toUid;

    public GiftNotice() {
        super(632);
    }

    @Override
    public JSONObject toPayload() {
        JSONObject data = new JSONObject();
        data.put("giftID", giftId);
        data.put("giftNum", giftNum);
        data.put("supergift", superGift);
        data.put("touid", toUid);
        return data;
    }

    @Override
    public void fromPayload(JSONObject data) {
        // A bad value stops the parse there; the fields read before it keep their new values.
        try {
            giftId = data.getInteger("giftID");
            // For example, a giftNum of "abc" throws here. giftId already holds the new id, while
            // giftNum, superGift and toUid keep the values they had before.
            giftNum = data.getIntValue("giftNum");
            superGift = data.getIntValue("supergift");
            toUid = data.getString("touid");
        } catch (Exception e) {
            Objects.requireNonNull(Logger.instance);
        }
    }
}
