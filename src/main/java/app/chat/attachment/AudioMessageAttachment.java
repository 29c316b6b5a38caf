package app.chat.attachment;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;

import e.c.a.e_2;
import e.c.a.j.g_2;

@Deprecated
public class AudioMessageAttachment extends AudioAttachment {
    public long duration;
    public int time;
    public long sendTime;

    @Override
    public long getDuration() { return this.duration; }

    @Override
    public void setDuration(long duration) { this.duration = duration; }

    @Override
    public String toJson(boolean send) {
        e_2 data = new e_2();

        try {
            // The local path goes only into the copy that is not sent, so the file location stays
            // on this device; an empty path is left out.
            if (!send && !TextUtils.isEmpty(this.path))
                data.e_4.put("path", this.path);
            if (!TextUtils.isEmpty(this.md5))
                data.e_4.put("md5", this.md5);
            data.e_4.put("url", this.url);
            data.e_4.put("size", this.size);
            data.e_4.put("duration", this.duration);
            data.e_4.put("time", this.time);
            data.e_4.put("send_time", this.sendTime);
        } catch (Exception err) {
            err.printStackTrace();
        }

        return AttachmentParser.buildEnvelope(8, data);
    }

    /**
     * Reads the inner "data" object for type 8; the size is 0 when the key is absent.
     */
    public AudioMessageAttachment(e_2 payload) {
        this.path = payload.o("path");
        this.md5 = payload.o("md5");
        this.url = payload.o("url");
        this.setDuration(g_2.l(payload.e_4.get("duration")));
        this.time = g_2.j(payload.e_4.get("time"));
        this.sendTime = payload.m("send_time");
        // The key is checked first, so a missing size gives 0 instead of converting an absent
        // value.
        this.size = payload.e_4.containsKey("size") ? g_2.l(payload.e_4.get("size")).longValue() : 0L;
    }

    public AudioMessageAttachment() { }
}
