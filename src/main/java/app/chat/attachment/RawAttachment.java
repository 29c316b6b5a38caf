/*
 * Fallback attachment for type codes the parser does not list. It keeps the received "data" object
 * as a JSON string and parses that string back into an object when written. Its own type is 0.
 */
package app.chat.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class RawAttachment extends CustomAttachment {
    public String rawJson;

    @Override
    public JSONObject toPayload() {
        JSONObject data = null;

        try {
            // If rawJson cannot be parsed, the result is null, and buildEnvelope then leaves out
            // the data key.
            data = JSON.parseObject(rawJson);
        } catch (Exception e) { }

        return data;
    }

    @Override
    public void fromPayload(JSONObject data) {
        rawJson = data.toJSONString();
    }

    public RawAttachment() {
        super(0);
    }
}
