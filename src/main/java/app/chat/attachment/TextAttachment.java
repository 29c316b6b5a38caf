/*
 * Attachment of type 12 carrying one message string, written under "msg" and read back from the
 * same key.
 */
package app.chat.attachment;

import com.alibaba.fastjson.JSONObject;

public class TextAttachment extends CustomAttachment {

    public String message;

    public TextAttachment() {
        super(12);
    }

    @Override
    public JSONObject toPayload() {
        JSONObject o = new JSONObject();

        o.put("msg", this.message);

        return o;
    }

    @Override
    public void fromPayload(JSONObject data) {
        this.message = data.getString("msg");
    }

}
