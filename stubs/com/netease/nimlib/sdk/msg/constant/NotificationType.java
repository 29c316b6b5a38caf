// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): kinds of team / chat-room notification messages (ordinals as the callers switch on them).
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
    undefined, InviteMember, KickMember, LeaveTeam, UpdateTeam, DismissTeam, PassTeamApply,
    TransferOwner, AddTeamManager, RemoveTeamManager, AcceptInvite, MuteTeamMember,
    SUPER_TEAM_INVITE, SUPER_TEAM_KICK, SUPER_TEAM_LEAVE, SUPER_TEAM_UPDATE, SUPER_TEAM_DISMISS,
    ChatRoomMemberIn, ChatRoomMemberExit, ChatRoomMemberBlackAdd, ChatRoomMemberBlackRemove,
    ChatRoomMemberMuteAdd, ChatRoomMemberMuteRemove, ChatRoomManagerAdd, ChatRoomManagerRemove,
    ChatRoomCommonAdd, ChatRoomCommonRemove, ChatRoomClose, ChatRoomInfoUpdated,
    ChatRoomMemberKicked
}
