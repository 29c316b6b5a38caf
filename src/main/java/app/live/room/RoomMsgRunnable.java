/*
 * Runnable that requests the current room's messages. With no room id it detaches the owning
 * ChatRoomManager and stops. Otherwise it sends a GET to the message endpoint for that room and
 * passes the response, with the same owner, to RoomMessagesCallback.
 */
package app.live.room;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.bean.http.RoomGetMsgResponse;

import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import live.room.state.RoomState;

public final class RoomMsgRunnable implements Runnable {
    public final ChatRoomManager owner;

    @Override
    public final void run() {
        RoomState currentRoom = RoomState.Holder.INSTANCE;
        // without a current room there is nothing to load
        if (TextUtils.isEmpty(currentRoom.roomId)) {
            this.owner.detach();
            return;
        }
        String baseUrl = (String) ServerUrls.apiHosts.get("room_msg") + "/live/room/msg";
        // For room id 42 the URL is the room_msg host followed by /live/room/msg/42.
        String url =  baseUrl + "/" + currentRoom.roomId;
        DeviceRestClient.get(url, new RequestParams(), new RoomMessagesCallback(this.owner, RoomGetMsgResponse.class));
    }

    public RoomMsgRunnable(ChatRoomManager manager) {
        super();
        this.owner = manager;
    }
}
