package app.chat.attachment;

import e.c.a.e_2;

@Deprecated
public class UserAttachment extends CustomAttachment {

    public String userUid;

    public UserAttachment() {
        super(3);
    }

    @Override
    public e_2 toPayload() {
        e_2 o = new e_2();

        o.e_4.put("userUID", this.userUid);

        return o;
    }

    @Override
    public void fromPayload(e_2 data) {
        // The key is "userUID", spelled differently from the field name.
        this.userUid = data.o("userUID");
    }
}
