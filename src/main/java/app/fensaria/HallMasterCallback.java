/*
 * Turns a chat room user info response into a HallMasterData and enters that live room from the
 * adapter's activity. Only result 1 with a non-null payload goes on; other results and transport
 * failures do nothing.
 */
package app.fensaria;

import com.melvania.velrerex.bean.HallMasterData;
import com.melvania.velrerex.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.lang.ref.WeakReference;

import app.bridge.LegacyJsonResponseHandler;
import app.install.ui.LinkRouter;

/* 获取房主信息后进入直播间 */
public class HallMasterCallback extends LegacyJsonResponseHandler {
    public final FensaRiaAdapter adapter;

    public HallMasterCallback(FensaRiaAdapter adapter, Class responseClass) {
        super(responseClass);
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(HttpBaseResponse sc) {
        if (sc.getResult() == 1) {
            ChatRoomUserInfoResponse response = (ChatRoomUserInfoResponse) sc;
            if (response.getData() == null) {
                return;
            }

            ChatRoomUserInfoResponse.ChatRoomUserInfo userInfo = response.getData();
            // Fields are copied one by one into HallMasterData, the type the live room router
            // takes; the master icon and name fill appface and nickname, and the info's push
            // stream fills pull_stream.
            HallMasterData data = new HallMasterData();
            data.setRoomid(userInfo.getRoomid());
            data.setNumid(userInfo.getNumid());
            data.setAppface(userInfo.getMasterIcon());
            data.setNickname(userInfo.getMasterName());
            data.setRoomname(userInfo.getRoomname());
            data.setChatRoomid(userInfo.getChatRoomid());
            data.setPull_stream(userInfo.getPushStream());
            data.setRoombg(userInfo.getRoombg());
            // A new weak reference is made from the adapter's activity at call time; if that
            // activity has been cleared, the router receives a reference holding null.
            LinkRouter.enterLiveRoom(new WeakReference<>(adapter.activityRef.get()), data, false);
        }
    }

    @Override
    public void onFailure(Throwable t) {

    }
}
