/*
 * Attachment of type 11 with no content: it writes an empty payload and ignores any payload it is
 * given, so only its type code matters.
 */
package app.chat.attachment;

import com.alibaba.fastjson.JSONObject;

public class AckAttachment extends CustomAttachment {

    public AckAttachment() {
        super(11);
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
