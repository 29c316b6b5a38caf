package app.chat.attachment;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

import e.c.a.e_2;
import e.c.a.j.g_2;

@Deprecated
public class FileMessageAttachment extends FileAttachment {
    public int time;
    public long sendTime;

    @Override
    public String toJson(boolean send) {
        e_2 data = new e_2();

        try {
            // The local path is kept out of sent JSON and out of any JSON where it is empty.
            if (!send && !TextUtils.isEmpty(this.path))
                data.e_4.put("path", this.path);
            if (!TextUtils.isEmpty(this.md5))
                data.e_4.put("md5", this.md5);
            data.e_4.put("url", this.url);
            data.e_4.put("size", this.size);
            data.e_4.put("time", this.time);
            data.e_4.put("send_time", this.sendTime);
        } catch (Exception err) {
            err.printStackTrace();
        }

        return AttachmentParser.buildEnvelope(9, data);
    }

    /**
     * Reads the inner "data" object for type 9, with the same keys as the audio attachment except
     * duration.
     */
    public FileMessageAttachment(e_2 payload) {
        this.path = payload.o("path");
        this.md5 = payload.o("md5");
        this.url = payload.o("url");
        this.time = g_2.j(payload.e_4.get("time"));
        this.sendTime = payload.m("send_time");
        this.size = payload.e_4.containsKey("size") ? g_2.l(payload.e_4.get("size")).longValue() : 0L;
    }

    public FileMessageAttachment() { }
}
