/*
 * Handles the response of the chat-room lookup that WelraRiaItemClickListener posts for a live
 * host, and on success opens that host's live room. The response fields are copied into a new
 * HallMasterData. LinkRouter.enterLiveRoom then receives it along with a weak reference to the
 * adapter's activity. Failures are ignored.
 */
package app.welraria.ui;

import com.melvania.velrerex.bean.HallMasterData;
import com.melvania.velrerex.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.melvania.velrerex.biz.speed.CCMNewWelraRiaActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.install.ui.LinkRouter;

import java.lang.ref.WeakReference;

public class ChatRoomUserInfoCallback extends LegacyJsonResponseHandler {
    public final CCMNewWelraRiaActivity.SpeedPagerAdapter adapter;

    public ChatRoomUserInfoCallback(CCMNewWelraRiaActivity.SpeedPagerAdapter speedPagerAdapter, Class cls) {
        super(cls);
        adapter = speedPagerAdapter;
    }

    @Override
    public void onSuccess(HttpBaseResponse baseResponse) {
        // Only a result code of 1 is handled; any other result, or a null data block, leaves the
        // user on the current page.
        if (baseResponse.getResult() == 1) {
            // The cast relies on the handler having been built with
            // ChatRoomUserInfoResponse.class, as WelraRiaItemClickListener does.
            ChatRoomUserInfoResponse chatRoomUserInfoResponse = (ChatRoomUserInfoResponse) baseResponse;
            if (chatRoomUserInfoResponse.getData() != null) {
                ChatRoomUserInfoResponse.ChatRoomUserInfo data = chatRoomUserInfoResponse.getData();
                HallMasterData hallMasterData = new HallMasterData();
                hallMasterData.setRoomid(data.getRoomid());
                hallMasterData.setNumid(data.getNumid());
                hallMasterData.setAppface(data.getMasterIcon());
                hallMasterData.setNickname(data.getMasterName());
                hallMasterData.setRoomname(data.getRoomname());
                hallMasterData.setChatRoomid(data.getChatRoomid());
                // The response's push stream is stored as the room's pull stream.
                hallMasterData.setPull_stream(data.getPushStream());
                hallMasterData.setRoombg(data.getRoombg());
                WeakReference<android.content.Context> weakReference = new WeakReference<>(adapter.activity);
                LinkRouter.enterLiveRoom(weakReference, hallMasterData, false);
            }
        }
    }

    @Override
    public void onFailure(Throwable th) {
    }
}
