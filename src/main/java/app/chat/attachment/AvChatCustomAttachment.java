/*
 * Maps a call message between its fields and a flat payload that uses snake_case keys such as
 * boy_uid and ask_uid. toPayload writes all eight fields into a new JsonObject. fromPayload reads
 * the same keys back from a fastjson object, and getType reports whatever payloadType currently
 * holds.
 */
package app.chat.attachment;

import json.JsonObject;
import json.util.JsonConverter;

/**
 * Audio/video call message with type 222. The type that is actually reported comes from the
 * payload's "type" key and is stored in payloadType.
 */
public class AvChatCustomAttachment extends CustomAttachment {
    /**
     * Stays 0 until fromPayload or a caller assigns it, so getType on a freshly built instance
     * returns 0 even though the constructor passes 222.
     */
    public int payloadType;
    public String msg;
    public String boyMsg;
    public String girlMsg;
    public String boyUid;
    public String girlUid;
    public String askUid;
    public boolean timeout;

    public AvChatCustomAttachment() {
        super(222);
    }

    @Override
    public JsonObject toPayload() {
        JsonObject data = new JsonObject();
        data.map.put("type", payloadType);
        data.map.put("msg", msg);
        data.map.put("boy_msg", boyMsg);
        data.map.put("girl_msg", girlMsg);
        data.map.put("boy_uid", boyUid);
        data.map.put("girl_uid", girlUid);
        data.map.put("ask_uid", askUid);
        data.map.put("timeout", timeout);
        return data;
    }

    @Override
    public void fromPayload(com.alibaba.fastjson.JSONObject data) {
        try {
            // If this read throws, the empty catch below keeps payloadType and all fields after it at
            // its previous value.
            payloadType = JsonConverter.toInt(data.get("type"));
            // fastjson getString returns null for a missing key, so an absent string overwrites
            // any earlier value with null.
            msg = data.getString("msg");
            boyMsg = data.getString("boy_msg");
            girlMsg = data.getString("girl_msg");
            boyUid = data.getString("boy_uid");
            girlUid = data.getString("girl_uid");
            askUid = data.getString("ask_uid");
            // getBooleanValue yields false when timeout is absent, so a missing key clears a
            // previous true.
            timeout = data.getBooleanValue("timeout");
        } catch (Exception e) {
        }
    }

    @Override
    public int getType() {
        return payloadType;
    }

    @Override
    public String toString() {
        return "AVChatCustomAttachment{" +
                "type=" + payloadType +
                ", msg='" + msg + '\'' +
                ", boy_msg='" + boyMsg + '\'' +
                ", girl_msg='" + girlMsg + '\'' +
                ", boy_uid='" + boyUid + '\'' +
                ", girl_uid='" + girlUid + '\'' +
                ", ask_uid='" + askUid + '\'' +
                ", timeout=" + timeout +
                '}';
    }
}
