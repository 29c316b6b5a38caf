package app.chat.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * Attachment of type 2001 carrying one message string, which is written and read back under the
 * same "msg" key so the two methods stay symmetric.
 */
public class AlertAttachment extends CustomAttachment {

    public String message;

    public AlertAttachment() {
        super(2001);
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
