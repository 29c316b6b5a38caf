/*
 * Attachment of type 51 carrying one message string under the "msg" key.
 */
package app.chat.attachment;

import app.support.Logger;

import com.alibaba.fastjson.JSONObject;

import java.util.Objects;

public class NoticeAttachment extends CustomAttachment {
    public String message;

    public NoticeAttachment() {
        super(51);
    }

    @Override
    public JSONObject toPayload() {
        JSONObject data = new JSONObject();

        data.put("msg", this.message);

        return data;
    }

    @Override
    public void fromPayload(JSONObject payload) {
        // An exception while reading is caught here, so the parse does not fail and message keeps
        // its earlier value.
        try {
            this.message = payload.getString("msg");
        } catch (Exception e) {
            Objects.requireNonNull(Logger.instance);
        }
    }
}
