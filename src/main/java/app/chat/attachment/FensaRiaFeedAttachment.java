/*
 * Type 401 attachment that delegates reading to GiftAttachment, then reads feed, but serializes to
 * an empty JsonObject.
 */
package app.chat.attachment;

import com.melvania.velrerex.bean.fensaria.FensaRiaDynamic;

import json.JsonObject;

public class FensaRiaFeedAttachment extends GiftAttachment {

    public FensaRiaDynamic feed;

    public FensaRiaFeedAttachment() {
        super(401);
    }

    @Override
    public JsonObject toPayload() {
        return new JsonObject();
    }

    @Override
    public void fromPayload(com.alibaba.fastjson.JSONObject data) {
        super.fromPayload(data);

        // This read has no try, so a feed value that cannot be converted throws to the caller.
        feed = data.getObject("feed", FensaRiaDynamic.class);
    }
}
