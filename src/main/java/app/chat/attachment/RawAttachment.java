package app.chat.attachment;

import e.c.a.a_2;
import e.c.a.e_2;

/**
 * Keeps the data of an unrecognised type as a JSON string, so it can be written back out
 * unchanged.
 */
public class RawAttachment extends CustomAttachment {
    public String rawJson;

    @Override
    public e_2 toPayload() {
        e_2 data = null;

        try {
            // Bad or null JSON gives a null payload, which buildEnvelope leaves out. Its envelope
            // type is 0, not the type it was parsed from.
            data = a_2.e(rawJson);
        } catch (Exception e) { }

        return data;
    }

    @Override
    public void fromPayload(e_2 data) {
        rawJson = data.toJSONString();
    }

    public RawAttachment() {
        super(0);
    }
}
