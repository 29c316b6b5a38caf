// Stand-in for the NIM UI kit (com.netease.nim.uikit): the text shown for notification messages and for a message in the new-message tip.
package com.netease.nim.uikit.business.session.helper;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public final class TeamNotificationHelper {
    private TeamNotificationHelper() { }

    public static String getTeamNotificationText(IMMessage message, String teamId) {
        NotificationAttachment a = message.getAttachment() instanceof NotificationAttachment ? (NotificationAttachment) message.getAttachment() : null;
        return getTeamNotificationText(teamId, message.getFromAccount(), a);
    }

    /** "<who> <did what>" for the notification's kind; who is the sender's display name. */
    public static String getTeamNotificationText(String teamId, String fromAccount, NotificationAttachment attachment) {
        String who = fromAccount == null ? "" : UserInfoHelper.getUserDisplayName(fromAccount);
        NotificationType type = attachment == null ? NotificationType.undefined : attachment.getType();
        // Each kind gets one fixed phrase after the sender's name in this stub, while the UI kit's
        // helper also names the members a notification is about, such as who was invited or
        // removed.
        switch (type) {
            case InviteMember: case SUPER_TEAM_INVITE: return who + " 邀请了新成员";
            case KickMember: case SUPER_TEAM_KICK: return who + " 移出了成员";
            case LeaveTeam: case SUPER_TEAM_LEAVE: return who + " 离开了群";
            case UpdateTeam: case SUPER_TEAM_UPDATE: return who + " 更新了群资料";
            case DismissTeam: case SUPER_TEAM_DISMISS: return who + " 解散了群";
            case PassTeamApply: return who + " 通过了入群申请";
            case TransferOwner: return who + " 转让了群主";
            case AddTeamManager: return who + " 添加了管理员";
            case RemoveTeamManager: return who + " 撤销了管理员";
            case AcceptInvite: return who + " 接受了入群邀请";
            case MuteTeamMember: return who + " 设置了成员禁言";
            case ChatRoomMemberIn: return who + " 进入了聊天室";
            case ChatRoomMemberExit: return who + " 离开了聊天室";
            case ChatRoomClose: return "聊天室已关闭";
            case ChatRoomInfoUpdated: return "聊天室信息已更新";
            case ChatRoomMemberKicked: return who + " 被移出聊天室";
            default: return "[通知消息]";
        }
    }

    /** One line for the message: its text, the notification text, or the bracketed kind. */
    public static String getMsgShowText(IMMessage message) {
        if (message == null) return "";
        MsgTypeEnum type = message.getMsgType();
        if (type == MsgTypeEnum.text || type == MsgTypeEnum.tip) return message.getContent() == null ? "" : message.getContent();
        if (type == MsgTypeEnum.notification) return getTeamNotificationText(message, message.getSessionId());
        String tip = type == null ? "" : type.getSendMessageTip();
        return tip.isEmpty() ? "[消息]" : "[" + tip + "]";
    }

}
