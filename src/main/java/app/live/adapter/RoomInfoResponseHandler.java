/*
 * Receives the chat-room info response requested by RoomInfoClickListener. When the response
 * reports success and carries data, it copies the room and host fields into a HallMasterData and
 * enters that live room through LinkRouter. The adapter is kept only for its context, which is
 * wrapped in a weak reference for the router.
 */
package app.live.adapter;

import com.melvania.velrerex.bean.HallMasterData;
import com.melvania.velrerex.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.install.ui.LinkRouter;

import java.lang.ref.WeakReference;

//直播间列表跳转
public class RoomInfoResponseHandler extends LegacyJsonResponseHandler {

    public final CouponRankingAdapter adapter;


    /**
     * clazz is handed to the base handler as the reply type. It must be ChatRoomUserInfoResponse
     * or a subclass, since onSuccess casts the reply to that type.
     */
    public RoomInfoResponseHandler(CouponRankingAdapter adapter, Class clazz) {
        super(clazz);
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(HttpBaseResponse jsonObject) {

        // Result 1 is the only accepted outcome. Any other result, or a missing data object,
        // leaves the user where they are.
        if (jsonObject.getResult() == 1) {
            ChatRoomUserInfoResponse infoResponse = (ChatRoomUserInfoResponse) jsonObject;
            if (infoResponse.getData() != null) {
                ChatRoomUserInfoResponse.ChatRoomUserInfo info = infoResponse.getData();
                HallMasterData data = new HallMasterData();
                data.setRoomid(info.getRoomid());
                data.setNumid(info.getNumid());
                data.setAppface(info.getMasterIcon());
                data.setNickname(info.getMasterName());
                data.setRoomname(info.getRoomname());
                data.setChatRoomid(info.getChatRoomid());
                // The info's push-stream value is stored as the room's pull_stream; the host icon
                // and host name became appface and nickname above.
                data.setPull_stream(info.getPushStream());
                data.setRoombg(info.getRoombg());
                LinkRouter.enterLiveRoom(new WeakReference<>(adapter.context), data, false);
            }
        }

    }

    /**
     * Left empty, so a failed request shows nothing to the user.
     */
    @Override
    public void onFailure(Throwable error) {

    }
}
