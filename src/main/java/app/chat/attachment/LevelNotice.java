/*
 * Copies five fields to and from a fastjson object under the same keys, so a payload that is read
 * and written again keeps its values. Absent string keys read as null, and an absent level or
 * timeout reads as 0.
 */
package app.chat.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * Type 630 from the system session: a level notice for the chat with uid, shown as an input tip
 * (content and icon) for timeout milliseconds.
 */
public class LevelNotice extends CustomAttachment {
    public String uid;
    public String content;
    public String icon;
    public int level;
    public long timeout;

    public LevelNotice() {
        super(630);
    }

    @Override
    public JSONObject toPayload() {
        JSONObject data = new JSONObject();
        data.put("uid", uid);
        data.put("content", content);
        data.put("icon", icon);
        data.put("level", level);
        data.put("timeout", timeout);
        return data;
    }

    @Override
    public void fromPayload(JSONObject data) {
        uid = data.getString("uid");
        content = data.getString("content");
        icon = data.getString("icon");
        level = data.getIntValue("level");
        // A long is read, so a timeout beyond the int range survives; for example, 3000000000 ms.
        timeout = data.getLongValue("timeout");
    }
}
