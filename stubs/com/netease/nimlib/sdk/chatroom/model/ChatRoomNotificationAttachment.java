// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): chat-room notification (member in / out / role changes) with its target accounts.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatRoomNotificationAttachment extends NotificationAttachment {
    private final String operator;
    private final ArrayList<String> targets;
    private final Map<String, Object> extension;

    public ChatRoomNotificationAttachment(NotificationType type, String operator, List<String> targets, Map<String, Object> extension) {
        setType(type);
        this.operator = operator;
        this.targets = new ArrayList<>(targets);
        this.extension = extension;
    }

    public String getOperator() { return operator; }

    public ArrayList<String> getTargets() { return targets; }

    public Map<String, Object> getExtension() { return extension; }
}
