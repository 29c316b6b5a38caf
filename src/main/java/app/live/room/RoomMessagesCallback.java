/*
 * Receives the room history message response for ChatRoomManager. When the result is 1 and the
 * list is non-empty, every message is added to the manager's history thread's pendingMsgs. Other
 * results and network failures change nothing.
 */
package app.live.room;

import app.bridge.LegacyJsonResponseHandler;
import com.melvania.velrerex.bean.http.RoomGetMsgResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.List;

public class RoomMessagesCallback extends LegacyJsonResponseHandler {
    public final ChatRoomManager owner;

    public RoomMessagesCallback(
            ChatRoomManager manager,
            Class responseType
    ) {
        super(responseType);
        this.owner = manager;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // 处理历史消息
        if (response.getResult() == 1) {
            RoomGetMsgResponse r = (RoomGetMsgResponse) response;
            if (r.getData() != null && r.getData().size() > 0) {
                ChatRoomManager.HistoryMsgThread historyThread = this.owner.historyThread;
                // If the history thread is gone, the fetched messages are dropped.
                if (historyThread != null) {
                    List<RoomGetMsgResponse.RoomGetMsg> data = r.getData();
                    // Messages are added in the order the server list iterates them.
                    historyThread.pendingMsgs.addAll(data);
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
