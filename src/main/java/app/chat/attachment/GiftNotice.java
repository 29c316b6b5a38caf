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
    public Integer d;
    /** Number of gifts sent. */
    public int f;
    /** The super-gift flag the big animation starts from. */
    public int g;
    /** Uid of the user the gift went to; the animation plays only in the chat with that user. */
    public String h;

    public GiftNotice() {
        super(632);
    }

    @Override
    public JSONObject toPayload() {
        JSONObject data = new JSONObject();
        data.put("giftID", d);
        data.put("giftNum", f);
        data.put("supergift", g);
        data.put("touid", h);
        return data;
    }

    @Override
    public void fromPayload(JSONObject data) {
        // A bad value stops the parse there; the fields read before it keep their new values.
        try {
            d = data.getInteger("giftID");
            f = data.getIntValue("giftNum");
            g = data.getIntValue("supergift");
            h = data.getString("touid");
        } catch (Exception e) {
            Objects.requireNonNull(Logger.instance);
        }
    }
}
