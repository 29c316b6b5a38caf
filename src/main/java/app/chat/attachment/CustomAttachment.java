package app.chat.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import com.alibaba.fastjson.JSONObject;

import json.JsonObject;

/**
 * Base for envelope-typed attachments. The type given to the constructor is written as the
 * envelope "type", so it must match the case in AttachmentParser.parse.
 */
public abstract class CustomAttachment implements MsgAttachment {
    public int type;

    public int getType() {
        return this.type;
    }

    public CustomAttachment(int type) {
        this.type = type;
    }

    @Override
    public String toJson(boolean send) {
        return AttachmentParser.buildEnvelope(this.type, this.toPayload());
    }

    public abstract JSONObject toPayload();

    /**
     * Reads the payload. Attachments that read through json.JsonObject override
     * fromPayload(JsonObject) instead, which this hands the same map to.
     */
    public void fromPayload(JSONObject data) {
        fromPayload(data instanceof JsonObject ? (JsonObject) data : new JsonObject(data.getInnerMap()));
    }

    public void fromPayload(JsonObject data) {
    }
}
