/*
 * Attachment of type 10 with no content. It writes an empty payload, so its envelope still carries
 * an empty "data" object, and it reads nothing back.
 */
package app.chat.attachment;

import com.alibaba.fastjson.JSONObject;

public class PingAttachment extends CustomAttachment {

    public PingAttachment() {
        super(10);
    }

    @Override
    public JSONObject toPayload() {
        // 不带 payload
        return new JSONObject();
    }

    @Override
    public void fromPayload(JSONObject payload) {
        // 不用解析 payload
    }
}
