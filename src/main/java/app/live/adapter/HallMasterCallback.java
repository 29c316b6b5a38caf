/*
 * Turns a successful chat room user info reply into a HallMasterData and opens that live room
 * through LinkRouter, using the context of the adapter given at construction. Only a result of 1
 * with non-null data leads anywhere; any other reply and every failure do nothing.
 */
package app.live.adapter;

import com.melvania.velrerex.bean.HallMasterData;
import com.melvania.velrerex.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.LegacyJsonResponseHandler;
import app.install.ui.LinkRouter;

import java.lang.ref.WeakReference;

public class HallMasterCallback extends LegacyJsonResponseHandler {

  public final CouponRankAdapter adapter;

  public HallMasterCallback(CouponRankAdapter adapter, Class clz) {
    super(clz);
    this.adapter = adapter;
  }

  @Override
  public void onSuccess(HttpBaseResponse reponse) {
    if (reponse.getResult() == 1) {
      // The cast holds only when the reply really is a ChatRoomUserInfoResponse; any other type
      // throws ClassCastException here.
      ChatRoomUserInfoResponse resp = (ChatRoomUserInfoResponse) reponse;
      if (resp.getData() != null) {
        ChatRoomUserInfoResponse.ChatRoomUserInfo info = resp.getData();

        HallMasterData data = new HallMasterData();
        data.setRoomid(info.getRoomid());
        data.setNumid(info.getNumid());
        // The master's icon and name become appface and nickname, and the push stream value is
        // stored as pull_stream.
        data.setAppface(info.getMasterIcon());
        data.setNickname(info.getMasterName());
        data.setRoomname(info.getRoomname());
        data.setChatRoomid(info.getChatRoomid());
        data.setPull_stream(info.getPushStream());
        data.setRoombg(info.getRoombg());

        // The adapter's context is passed wrapped in a WeakReference.
        LinkRouter.enterLiveRoom(new WeakReference<>(adapter.context), data, false);
      }
    }
  }

  @Override
  public void onFailure(Throwable e) {

  }

}
