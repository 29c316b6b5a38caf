package app.chat.attachment;

import e.c.a.e_2;

@Deprecated
public class EmptyAttachment extends CustomAttachment {

    @Override
    public e_2 toPayload() {
        return new e_2();
    }

    @Override
    public void fromPayload(e_2 data) {

    }

    public EmptyAttachment() {
        super(13);
    }
}
