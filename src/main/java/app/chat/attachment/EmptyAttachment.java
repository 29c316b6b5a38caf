/*
 * Attachment of type 13 with no content: it writes an empty payload and reads nothing back.
 */
package app.chat.attachment;

import com.alibaba.fastjson.JSONObject;

@Deprecated
public class EmptyAttachment extends CustomAttachment {

    @Override
    public JSONObject toPayload() {
        return new JSONObject();
    }

    @Override
    public void fromPayload(JSONObject data) {

    }

    public EmptyAttachment() {
        super(13);
    }
}
