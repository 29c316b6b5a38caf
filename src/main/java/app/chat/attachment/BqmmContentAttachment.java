/*
 * Wraps a single BQMMContent under the key bqmm_content. It writes the content as is and reads it
 * back through JsonObject.getObject, and the int constructor lets subclasses use a type other than
 * 100.
 */
package app.chat.attachment;

import com.melvania.velrerex.biz.input.bqmm.BQMMContent;

import app.support.Logger;
import json.JsonObject;

import java.util.Objects;

@Deprecated
public class BqmmContentAttachment extends CustomAttachment {

    public BQMMContent bqmmContent;

    public BqmmContentAttachment() {
        super(100);
    }

    @Override
    public JsonObject toPayload() {
        JsonObject data = new JsonObject();
        data.map.put("bqmm_content", bqmmContent);
        return data;
    }

    @Override
    public void fromPayload(JsonObject data) {
        try {
            // If the read fails, the catch leaves bqmmContent at its previous value.
            bqmmContent = data.getObject("bqmm_content", BQMMContent.class);
        } catch (Exception e) {
            Objects.requireNonNull(Logger.instance);
        }
    }

    public BqmmContentAttachment(int type) {
        super(type);
    }
}
