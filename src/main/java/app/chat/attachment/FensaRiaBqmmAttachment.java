/*
 * Adds a feed object to the inherited bqmm_content field under type 400, and writes and reads both
 * keys.
 */
package app.chat.attachment;

import com.melvania.velrerex.bean.fensaria.FensaRiaDynamic;
import com.melvania.velrerex.biz.input.bqmm.BQMMContent;

import app.support.Logger;
import json.JsonObject;

import java.util.Objects;

public class FensaRiaBqmmAttachment extends BqmmContentAttachment {

    public FensaRiaDynamic feed;

    public FensaRiaBqmmAttachment() {
        super(400);
    }

    @Override
    public JsonObject toPayload() {
        JsonObject data = new JsonObject();
        data.map.put("bqmm_content", bqmmContent);
        data.map.put("feed", feed);
        return data;
    }

    @Override
    public void fromPayload(JsonObject data) {
        try {
            // Both reads share one try, so a failure on bqmm_content also skips feed, while a
            // failure on feed leaves the newly read bqmmContent in place.
            bqmmContent = data.getObject("bqmm_content", BQMMContent.class);
            feed = data.getObject("feed", FensaRiaDynamic.class);
        } catch (Exception e) {
            Objects.requireNonNull(Logger.instance);
        }
    }
}
