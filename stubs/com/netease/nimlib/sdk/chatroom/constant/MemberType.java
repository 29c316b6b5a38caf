// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): role of a chat-room member.
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberType {
    UNKNOWN, GUEST, NORMAL, CREATOR, ADMIN, LIMITED, ANONYMOUS
}
