package app.chat.attachment;

import e.c.a.e_2;

/**
 * Type 2001 alert with a single "msg" string.
 */
public class AlertAttachment extends CustomAttachment {

    public String message;

    public AlertAttachment() {
        super(2001);
    }


    @Override
    public e_2 toPayload() {
        e_2 o = new e_2();
        o.e_4.put("msg", this.message);

        return o;
    }

    @Override
    public void fromPayload(e_2 data) {
        // Unlike the notice, errors here are not caught and go up to the parser.
        this.message = data.o("msg");
    }
}
