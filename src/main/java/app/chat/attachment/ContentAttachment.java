package app.chat.attachment;

import e.c.a.e_2;

@Deprecated
public class ContentAttachment extends CustomAttachment {
    public String content;
    public int time;
    public long sendTime;

    @Override
    public e_2 toPayload() {
        e_2 payload = new e_2();

        payload.e_4.put("content", this.content);
        payload.e_4.put("time", this.time);
        payload.e_4.put("send_time", this.sendTime);
        return payload;
    }

    @Override
    public void fromPayload(e_2 payload) {
        this.content = payload.o("content");
        // "time" is read as an int and "send_time" as a long, the same widths the fields are
        // written with.
        this.time = payload.j("time");
        this.sendTime = payload.m("send_time");
    }

    public ContentAttachment() {
        super(7);
    }
}
