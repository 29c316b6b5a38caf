package app.chat.attachment;

import app.support.Logger;

import e.c.a.e_2;

import java.util.Objects;

/**
 * Type 51 notice with a single "msg" string.
 */
public class NoticeAttachment extends CustomAttachment {
    public String message;

    public NoticeAttachment() {
        super(51);
    }

    @Override
    public e_2 toPayload() {
        e_2 data = new e_2();

        data.e_4.put("msg", this.message);

        return data;
    }

    @Override
    public void fromPayload(e_2 payload) {
        // Errors are caught, so a bad payload leaves message null instead of failing the parse.
        try {
            this.message = payload.o("msg");
        } catch (Exception e) {
            Objects.requireNonNull(Logger.instance);
        }
    }
}
