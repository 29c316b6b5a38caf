package app.chat.attachment;

import e.c.a.e_2;

/**
 * Type 10 with no fields. Its envelope still carries an empty data object.
 */
public class PingAttachment extends CustomAttachment {

    public PingAttachment() {
        super(10);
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
