/*
 * Carries one field under the key msgId in both directions; a payload without it leaves msgId
 * null, and toPayload then writes null under that key.
 */
package app.chat.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * Type 237 from the system session: the server acknowledges a message, named by msgId;
 * MessageEventHandler posts the id as event 237.
 */
public class MessageAck extends CustomAttachment {
    public String msgId;

    public MessageAck() {
        super(237);
    }

    @Override
    public JSONObject toPayload() {
        JSONObject data = new JSONObject();
        data.put("msgId", msgId);
        return data;
    }

    @Override
    public void fromPayload(JSONObject data) {
        msgId = data.getString("msgId");
    }
}
