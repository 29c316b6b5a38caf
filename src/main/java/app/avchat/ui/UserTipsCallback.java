/*
 * Handles the user-tips reply for a call screen. It stores the peer's nickname and avatar on the
 * VideoChatController and redraws them.
 */
package app.avchat.ui;

import com.melvania.velrerex.bean.UserTipsResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import live.room.state.RoomState;
import app.bridge.LegacyJsonResponseHandler;

public class UserTipsCallback extends LegacyJsonResponseHandler {
    public final VideoChatController chatController;

    public UserTipsCallback(VideoChatController AVChatActivity, Class responseType) {
        super(responseType);
        chatController = AVChatActivity;
    }

    @Override
    public void onSuccess(HttpBaseResponse result) {
        // Only result code 1 is handled. The cast to UserTipsResponse holds because updateUserInfo
        // builds this callback with that class. The avatar also goes into the global RoomState.
        // updateUserInfo then redraws, and with a non-empty avatar it sends no new request.
        if (result.getResult() == 1) {
            if (((UserTipsResponse) result).getData() != null &&
                    ((UserTipsResponse) result).getData().getUserinfo() != null) {
                String nickname = ((UserTipsResponse) result).getData().getUserinfo().getNickname();
                String faceurl = ((UserTipsResponse) result).getData().getUserinfo().getAppface();
                chatController.nickname = nickname;
                chatController.avatarUrl = faceurl;
                RoomState.Holder.INSTANCE.appFace = faceurl;
                chatController.updateUserInfo();
                int i_userfollow = ((UserTipsResponse) result).getData().getUserinfo().getFollow();
            }
        }
    }

    @Override
    public void onFailure(Throwable e) {

    }
}
