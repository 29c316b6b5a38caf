/*
 * Attachment of type 7 carrying a content string plus time and send time values. These are written
 * and read under the keys "content", "time" and "send_time".
 */
package app.chat.attachment;

import com.alibaba.fastjson.JSONObject;

@Deprecated
public class ContentAttachment extends CustomAttachment {
    public String content;
    public int time;
    public long sendTime;

    @Override
    public JSONObject toPayload() {
        JSONObject payload = new JSONObject();

        payload.put("content", this.content);
        payload.put("time", this.time);
        payload.put("send_time", this.sendTime);
        return payload;
    }

    @Override
    public void fromPayload(JSONObject payload) {
        this.content = payload.getString("content");
        // A missing time or send_time reads as 0 rather than failing.
        this.time = payload.getIntValue("time");
        this.sendTime = payload.getLongValue("send_time");
    }

    public ContentAttachment() {
        super(7);
    }
}
