package app.chat.attachment;

import e.c.a.e_2;

/**
 * Type 12 text with a single "msg" string.
 */
public class TextAttachment extends CustomAttachment {

    public String message;

    public TextAttachment() {
        super(12);
    }

    @Override
    public e_2 toPayload() {
        e_2 o = new e_2();

        o.e_4.put("msg", this.message);

        return o;
    }

    @Override
    public void fromPayload(e_2 data) {
        // A missing key leaves message unset, as the value read back is used directly.
        this.message = data.o("msg");
    }

}
