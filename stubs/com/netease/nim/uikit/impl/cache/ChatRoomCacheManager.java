// Stand-in for the NIM UI kit (com.netease.nim.uikit): nick and avatar of chat-room members, per room, as seen
// on the room messages the IM client receives.
package com.netease.nim.uikit.impl.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ChatRoomCacheManager {
    /** roomId -> account -> {nick, avatar}. */
    private static final Map<String, Map<String, String[]>> members = new ConcurrentHashMap<>();

    private static final Observer<List<ChatRoomMessage>> receiver = messages -> {
        if (messages == null) return;
        for (ChatRoomMessage m : messages) {
            ChatRoomMessageExtension ext = m.getChatRoomMessageExtension();
            if (ext == null || m.getSessionId() == null || m.getFromAccount() == null) continue;
            Map<String, String[]> room = members.get(m.getSessionId());
            if (room == null) members.put(m.getSessionId(), room = new ConcurrentHashMap<>());
            room.put(m.getFromAccount(), new String[]{ext.getSenderNick(), ext.getSenderAvatar()});
        }
    };

    private ChatRoomCacheManager() { }

    public static void initCache() {
        clearCache();
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(receiver, true);
    }

    public static void clearCache() {
        members.clear();
    }
}
