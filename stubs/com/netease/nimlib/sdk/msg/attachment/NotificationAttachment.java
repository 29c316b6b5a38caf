// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): attachment of a team / chat-room notification message.
package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.sdk.msg.constant.NotificationType;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationAttachment implements MsgAttachment {
    private NotificationType type = NotificationType.undefined;

    public NotificationType getType() { return type; }

    public void setType(NotificationType type) { this.type = type; }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("id", type.name()).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
