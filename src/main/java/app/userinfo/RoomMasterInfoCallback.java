/*
 * Handles the chat room user info response for an AnyChatRankingListFragment. On a result code of
 * 1 with data, it copies the room and master fields into a new HallMasterData and asks LinkRouter
 * to enter that live room from the fragment's activity. Failures and every other outcome are
 * ignored without any user feedback.
 */
package app.userinfo;

import com.melvania.velrerex.bean.HallMasterData;
import com.melvania.velrerex.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.lang.ref.WeakReference;

import app.bridge.LegacyJsonResponseHandler;
import app.install.ui.LinkRouter;

public class RoomMasterInfoCallback extends LegacyJsonResponseHandler {
    public final AnyChatRankingListFragment owner;

    public RoomMasterInfoCallback(AnyChatRankingListFragment activity, Class chatRoomUserInfoResponseClass) {
        super(chatRoomUserInfoResponseClass);
        this.owner = activity;
    }

    @Override
    public void onFailure(Throwable error) {
    }

    @Override
    public void onSuccess(HttpBaseResponse returnResult) {
        // Any result other than 1 is dropped silently, and a successful response without data does
        // nothing either.
        if (returnResult.getResult() != 1)
            return;
        // The cast assumes the handler was built with the ChatRoomUserInfoResponse class, as the
        // constructor parameter suggests.
        ChatRoomUserInfoResponse matchResult = (ChatRoomUserInfoResponse) returnResult;
        if (matchResult.getData()!=null){
            ChatRoomUserInfoResponse.ChatRoomUserInfo masterInfo = matchResult.getData();
            HallMasterData masterData = new HallMasterData();
            masterData.setRoomid(masterInfo.getRoomid());
            masterData.setNumid(masterInfo.getNumid());
            masterData.setAppface(masterInfo.getMasterIcon());
            masterData.setNickname(masterInfo.getMasterName());
            masterData.setRoomname(masterInfo.getRoomname());
            masterData.setChatRoomid(masterInfo.getChatRoomid());
            // The response's push stream value is stored as the room's pull stream.
            masterData.setPull_stream(masterInfo.getPushStream());
            masterData.setRoombg(masterInfo.getRoombg());
            // The owning fragment's activity is handed over wrapped in a WeakReference.
            LinkRouter.enterLiveRoom(new WeakReference<>(owner.activity), masterData, false);
        }
    }
}
