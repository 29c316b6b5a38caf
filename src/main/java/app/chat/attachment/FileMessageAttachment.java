/*
 * File attachment for type 9 that adds time and send time to the SDK file attachment's path, md5,
 * url and size. AttachmentParser builds it directly from the envelope's "data" through the
 * JSONObject constructor. toJson writes the same keys back in a type-9 envelope.
 */
package app.chat.attachment;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;

@Deprecated
public class FileMessageAttachment extends FileAttachment {
    public int time;
    public long sendTime;

    @Override
    public String toJson(boolean send) {
        JSONObject data = new JSONObject();

        try {
            // path goes out only when send is false, and md5 only when it is non-empty.
            if (!send && !TextUtils.isEmpty(this.path))
                data.put("path", this.path);
            if (!TextUtils.isEmpty(this.md5))
                data.put("md5", this.md5);
            data.put("url", this.url);
            data.put("size", this.size);
            data.put("time", this.time);
            data.put("send_time", this.sendTime);
        } catch (Exception err) {
            err.printStackTrace();
        }

        return AttachmentParser.buildEnvelope(9, data);
    }

    public FileMessageAttachment(JSONObject payload) {
        this.path = payload.getString("path");
        this.md5 = payload.getString("md5");
        this.url = payload.getString("url");
        this.time = TypeUtils.castToInt(payload.get("time"));
        this.sendTime = payload.getLongValue("send_time");
        // A missing size key reads as 0.
        this.size = payload.containsKey("size") ? TypeUtils.castToLong(payload.get("size")).longValue() : 0L;
    }

    public FileMessageAttachment() { }
}
