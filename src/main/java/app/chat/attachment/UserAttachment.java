/*
 * Attachment of type 3 carrying one user id string. It is written and read under the key
 * "userUID", whose spelling differs from the field name, so the key must change in both methods
 * together.
 */
package app.chat.attachment;

import com.alibaba.fastjson.JSONObject;

@Deprecated
public class UserAttachment extends CustomAttachment {

    public String userUid;

    public UserAttachment() {
        super(3);
    }

    @Override
    public JSONObject toPayload() {
        JSONObject o = new JSONObject();

        o.put("userUID", this.userUid);

        return o;
    }

    @Override
    public void fromPayload(JSONObject data) {
        this.userUid = data.getString("userUID");
    }
}
