package app.chat.attachment;

import e.c.a.e_2;

/**
 * Type 11 with no fields. It writes an empty data object, just as the ping does.
 */
public class AckAttachment extends CustomAttachment {

    public AckAttachment() {
        super(11);
    }

    @Override
    public e_2 toPayload() {
        // 不带 payload
        return new e_2();
    }

    @Override
    public void fromPayload(e_2 payload) {
        // 不用解析 payload
    }
}
