/*
 * Handles the room-info reply for the player activity. A reply with result 1 and data pushes the
 * host icon and name, background, room ids and push stream into the activity, reloads the online
 * list and sets the room avatar from the shared RoomState; a network failure only shows a toast.
 */
package app.live.room;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.melvania.velrerex.biz.live.CCMRoomPlayerNewActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import live.room.state.RoomState;
import app.util.ToastUtil;

public class ChatRoomUserInfoCallback extends LegacyJsonResponseHandler {
    public final CCMRoomPlayerNewActivity activity;

    public ChatRoomUserInfoCallback(CCMRoomPlayerNewActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        ToastUtil.showToast(activity.getString(R.string.fail_to_net));
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() == 1) {
            ChatRoomUserInfoResponse resp = (ChatRoomUserInfoResponse) response;
            if (resp.getData() != null) {
                ChatRoomUserInfoResponse.ChatRoomUserInfo roomInfo = resp.getData();
                activity.updateRoomInfo(roomInfo.getMasterIcon(), roomInfo.getMasterName(),
                        roomInfo.getRoombg(), roomInfo.getRoomid() + "", roomInfo.getChatRoomid(), roomInfo.getPushStream());
                activity.loadOnlineList();
                RoomState liveRoom = RoomState.Holder.INSTANCE;
                activity.presenter.setRoomAvatar(liveRoom.appFace, liveRoom.masterId);
            }
        }
        // Reached by every reply that gets to onSuccess, including result codes other than 1 and
        // replies without data.
        activity.handleRoomInfoResponse(response);
    }
}
