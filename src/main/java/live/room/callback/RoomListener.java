/*
 * Declares room callbacks for adding a system chat message, setting the room avatar and name, and
 * resetting the room. It also inherits the methods of the two link-mic listener interfaces it
 * extends.
 */
package live.room.callback;

import live.room.linkmic.LinkMicEndListener;
import live.room.linkmic.MicScoreListener;
import live.room.state.ChatMessageType;

/**
 * 组合 MicScoreListener 与 LinkMicEndListener 的标记接口
 */
public interface RoomListener extends MicScoreListener, LinkMicEndListener {
    void addSystemMessage(ChatMessageType type, String fromUid, String title, String message);

    void setRoomAvatar(String headurl, String name);

    void resetRoom();
}
