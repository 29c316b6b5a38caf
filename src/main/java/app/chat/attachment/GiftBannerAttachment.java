/*
 * fromPayload stores the payload as JSON text and toPayload parses that text again, so a round
 * trip returns an equal but new object.
 */
package app.chat.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Type 100 gift banner. No chat screen shows it, so its data is kept as the JSON string it came
 * in, and written back out unchanged under type 100.
 */
public class GiftBannerAttachment extends CustomAttachment {
    /**
     * Null until fromPayload runs.
     */
    public String rawJson;

    public GiftBannerAttachment() {
        super(100);
    }

    @Override
    public JSONObject toPayload() {
        // An empty banner writes an empty payload instead of none.
        if (rawJson == null) {
            return new JSONObject();
        }
        return JSON.parseObject(rawJson);
    }

    @Override
    public void fromPayload(JSONObject data) {
        rawJson = data.toJSONString();
    }
}
