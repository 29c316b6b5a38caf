/*
 * Handles the reply to the like that LikeSender posts. On result 1 with data, a realLike of 1
 * echoes a Thumbsup entry into the room chat. A realLike of 0 clears the activity's liked flag, so
 * LikeSender's next run uses the chat room message path instead of the HTTP endpoint. Other
 * results toast the server's message, and failures are ignored.
 */
package app.live.room;

import app.bridge.LegacyJsonResponseHandler;
import app.state.SessionState;
import live.room.state.ChatMessageType;
import app.util.text.StringBuildHelper;

import com.melvania.velrerex.bean.http.chatroom.ChatRoomSendLikeResponse;
import com.melvania.velrerex.biz.live.CCMRoomBaseNewActivity;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import java.util.Objects;

public class LikeCallback extends LegacyJsonResponseHandler {
    public final CCMRoomBaseNewActivity activity;

    public LikeCallback(CCMRoomBaseNewActivity activity, Class cls) {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpBaseResponse httpBaseResponse) {
        if (httpBaseResponse.getResult() == 1) {
            // The cast depends on the ChatRoomSendLikeResponse class that LikeSender passes in.
            ChatRoomSendLikeResponse chatRoomSendLikeResponse = (ChatRoomSendLikeResponse) httpBaseResponse;
            if (chatRoomSendLikeResponse.getData() != null) {
                ChatRoomSendLikeResponse.ChatRoomSendLikeData data = chatRoomSendLikeResponse.getData();
                Objects.requireNonNull(this.activity);
                // realLike values other than 0 and 1 change nothing. Unlike the message callbacks,
                // this echo passes an empty string where they pass a room id.
                if (data.getRealLike() == 1) {
                    ((RoomFragment) this.activity.presenter).addDanmuMessage(ChatMessageType.Thumbsup,
                            StringBuildHelper.appendIntStringReturn(new StringBuilder(), SessionState.getInstance().uid, ""),
                            data.getNickname(), data.getAppface(), data.getLevel(), data.getCostlevel(),
                            data.getRcostlevel(), data.getSex(), "", data.getHonor(), data.getMystery(), 0);
                } else if (data.getRealLike() == 0) {
                    this.activity.liked = false;
                }
                return;
            }
            return;
        }
        app.util.ToastUtil.showToast(httpBaseResponse.getMsg());
    }

    @Override
    public void onFailure(Throwable th) {
    }
}
