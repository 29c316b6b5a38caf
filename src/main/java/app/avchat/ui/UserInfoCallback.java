/*
 * Handles the user-info reply for an AudioCallView. Only result 1 with data and userinfo present
 * is used. In that case the nickname and avatar go to the owner, the avatar also goes to
 * RoomState's shared holder, and the owner refreshes its display. Any other outcome, including
 * failure, changes nothing.
 */
package app.avchat.ui;

import com.melvania.velrerex.bean.UserTipsResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import live.room.state.RoomState;
import app.bridge.LegacyJsonResponseHandler;

public class UserInfoCallback extends LegacyJsonResponseHandler {
    // 外部类
    public final AudioCallView owner;
    public UserInfoCallback(AudioCallView owner, Class<?> cls) {
        super(cls);
        this.owner = owner;
    }

    @Override
    public void onSuccess(HttpBaseResponse baseResponse) {
        if (baseResponse.getResult() == 1) {
            UserTipsResponse response = (UserTipsResponse) baseResponse;
            if (response.getData() == null || response.getData().getUserinfo() == null){
                return;
            }
            owner.nickname = response.getData().getUserinfo().getNickname();
            owner.avatarUrl = response.getData().getUserinfo().getAppface();
            RoomState.Holder.INSTANCE.appFace = owner.avatarUrl;
            owner.refreshUserInfo();
        }
    }

    @Override
    public void onFailure(Throwable error) {
    }

}
