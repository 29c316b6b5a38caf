/*
 * Handles the reply to the chat-room info request sent for a live recommended user. The room and
 * host fields of the reply are copied into a HallMasterData, and LinkRouter then opens that live
 * room. The holder supplies the Context used for navigation. Nothing happens unless the result
 * code is 1 and data is present.
 */
package app.recommend.skill;

import com.melvania.velrerex.bean.HallMasterData;
import com.melvania.velrerex.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.install.ui.LinkRouter;

import java.lang.ref.WeakReference;

public class ChatRoomUserInfoCallback extends LegacyJsonResponseHandler {

    /**
     * Row that started the request; only its context is read here.
     */
    public final RecommendViewHolder holder;

    public ChatRoomUserInfoCallback(RecommendViewHolder holder, Class responseType) {
        super(responseType);
        this.holder = holder;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        // Result 1 counts as success; any other code is dropped without feedback.
        if (response.getResult() == 1) {
            final ChatRoomUserInfoResponse res = (ChatRoomUserInfoResponse) response;
            if (res.getData() != null) {
                ChatRoomUserInfoResponse.ChatRoomUserInfo info = res.getData();
                HallMasterData masterData = new HallMasterData();
                masterData.setRoomid(info.getRoomid());
                masterData.setNumid(info.getNumid());
                masterData.setAppface(info.getMasterIcon());
                masterData.setNickname(info.getMasterName());
                masterData.setRoomname(info.getRoomname());
                masterData.setChatRoomid(info.getChatRoomid());
                // The push stream of the reply is stored as the stream the room pulls from.
                masterData.setPull_stream(info.getPushStream());
                masterData.setRoombg(info.getRoombg());
                // The context is passed wrapped in a WeakReference rather than held directly.
                LinkRouter.enterLiveRoom(new WeakReference<>(holder.context), masterData, false);
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {

    }
}
