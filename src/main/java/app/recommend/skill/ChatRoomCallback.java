/*
 * Turns the chat-room info response that SearchAdapter requests into entry to a live room. When
 * the result code is 1 and data is present, the room, stream and host fields are copied into a
 * HallMasterData. LinkRouter then opens the room from the adapter's activity, which is passed in a
 * weak reference. Any other result, missing data or a failure does nothing.
 */
package app.recommend.skill;

import com.melvania.velrerex.bean.HallMasterData;
import com.melvania.velrerex.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.install.ui.LinkRouter;

import java.lang.ref.WeakReference;

public class ChatRoomCallback extends LegacyJsonResponseHandler {

  public final SearchAdapter adapter;

  public ChatRoomCallback(SearchAdapter adapter, Class clazz) {
    super(clazz);
    this.adapter = adapter;
  }

  @Override public void onFailure(Throwable throwable) {
  }

  @Override public void onSuccess(HttpBaseResponse httpBaseResponse) {
    if (httpBaseResponse.getResult() == 1) {
      // The cast relies on SearchAdapter building this handler with ChatRoomUserInfoResponse.class
      // as the response class.
      ChatRoomUserInfoResponse response = (ChatRoomUserInfoResponse) httpBaseResponse;

      if (response.getData() != null) {
        ChatRoomUserInfoResponse.ChatRoomUserInfo data = response.getData();
        HallMasterData masterData = new HallMasterData();
        masterData.setRoomid(data.getRoomid());
        masterData.setNumid(data.getNumid());
        masterData.setAppface(data.getMasterIcon());
        masterData.setNickname(data.getMasterName());
        masterData.setRoomname(data.getRoomname());
        masterData.setChatRoomid(data.getChatRoomid());
        masterData.setPull_stream(data.getPushStream());
        masterData.setRoombg(data.getRoombg());
        LinkRouter.enterLiveRoom(new WeakReference<>(this.adapter.activity), masterData, false);
      }
    }
  }
}
