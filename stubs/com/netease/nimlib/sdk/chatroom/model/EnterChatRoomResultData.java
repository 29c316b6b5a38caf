// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): result of entering a chat room: the room and the client's own member entry.
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

public class EnterChatRoomResultData implements Serializable {
    private final String roomId;
    private final ChatRoomMember member;
    private final int onlineCount;

    public EnterChatRoomResultData(String roomId, ChatRoomMember member, int onlineCount) {
        this.roomId = roomId;
        this.member = member;
        this.onlineCount = onlineCount;
    }

    public String getRoomId() { return roomId; }

    public ChatRoomMember getMember() { return member; }

    public int getOnlineUserCount() { return onlineCount; }
}
