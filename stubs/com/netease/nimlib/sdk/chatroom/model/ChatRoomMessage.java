// Stand-in for the NIM IM cloud SDK (com.netease.nimlib.sdk): a message of a chat room, with the sender's room profile.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ChatRoomMessage extends IMMessage {
    ChatRoomMessageExtension getChatRoomMessageExtension();
}
