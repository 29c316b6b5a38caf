/*
 * Audio attachment for type 8 that adds duration, time and send time to the SDK audio attachment's
 * path, md5, url and size. AttachmentParser builds it directly from the envelope's "data" through
 * the JSONObject constructor. toJson writes the same keys back inside a type-8 envelope, which
 * parse maps to this class again.
 */
package app.chat.attachment;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;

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
        JSONObject data = new JSONObject();

        try {
            // The path is written only when send is false, so it is left out of the version
            // produced for sending. md5 is written only when it is non-empty.
            if (!send && !TextUtils.isEmpty(this.path))
                data.put("path", this.path);
            if (!TextUtils.isEmpty(this.md5))
                data.put("md5", this.md5);
            data.put("url", this.url);
            data.put("size", this.size);
            data.put("duration", this.duration);
            data.put("time", this.time);
            data.put("send_time", this.sendTime);
        } catch (Exception err) {
            err.printStackTrace();
        }

        return AttachmentParser.buildEnvelope(8, data);
    }

    public AudioMessageAttachment(JSONObject payload) {
        this.path = payload.getString("path");
        this.md5 = payload.getString("md5");
        this.url = payload.getString("url");
        // getLongValue and getIntValue give 0 for a missing key, so an absent duration, time or
        // send_time reads as zero.
        this.setDuration(payload.getLongValue("duration"));
        this.time = payload.getIntValue("time");
        this.sendTime = payload.getLongValue("send_time");
        // A payload without a size key reads as size 0.
        this.size = payload.containsKey("size") ? TypeUtils.castToLong(payload.get("size")).longValue() : 0L;
    }

    public AudioMessageAttachment() { }
}
