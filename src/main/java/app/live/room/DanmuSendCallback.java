/*
 * Handles the server reply to a danmu send. A result of 1 with data echoes the message into the
 * room chat as a Danmu entry through the RoomFragment presenter. Any other result toasts the
 * server's message. Unlike BarrageSendCallback, the last argument carries super_dan from the
 * reply, and there is no bind-phone or recharge branch.
 */
package app.live.room;

import app.bridge.LegacyJsonResponseHandler;
import app.state.SessionState;
import live.room.state.ChatMessageType;
import app.util.text.StringBuildHelper;

import com.melvania.velrerex.bean.http.chatroom.ChatRoomSendBarrageResponse;
import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

public class DanmuSendCallback extends LegacyJsonResponseHandler {
    public final CCMRoomBaseNewActivity activity;
    public final String roomId;

    public DanmuSendCallback(CCMRoomBaseNewActivity activity, Class cls, String roomId) {
        super(cls);
        this.activity = activity;
        this.roomId = roomId;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        // A result of 1 with null data does nothing, because both paths return without a toast.
        if (httpBaseResponse.getResult() == 1) {
            ChatRoomSendBarrageResponse chatRoomSendBarrageResponse = (ChatRoomSendBarrageResponse) httpBaseResponse;
            if (chatRoomSendBarrageResponse.getData() != null) {
                ChatRoomSendBarrageResponse.ChatRoomSendBarrageData data = chatRoomSendBarrageResponse.getData();
                ((RoomFragment) this.activity.presenter).addDanmuMessage(ChatMessageType.Danmu,
                        StringBuildHelper.appendIntStringReturn(new StringBuilder(), SessionState.getInstance().uid, ""),
                        data.getNickname(), data.getAppface(), data.getLevel(), data.getCostlevel(),
                        data.getRcostlevel(), data.getSex(), this.roomId, data.getHonor(), data.getMystery(),
                        data.getSuper_dan());
                return;
            }
            return;
        }
        app.util.ToastUtil.showToast(httpBaseResponse.getMsg());
    }

    /**
     * Network failures are dropped without feedback.
     */
    @Override
    public void onFailure(Throwable th) {
    }
}
