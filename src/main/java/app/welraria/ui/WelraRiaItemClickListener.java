/*
 * Decides what tapping a recommended card does. Users for whom the session reports isWoman are
 * sent to the "videoVerify" hybrid page. Otherwise, a live host's chat room is looked up and
 * entered via ChatRoomUserInfoCallback, an online host is called by video or audio, and an offline
 * host gets a toast.
 */
package app.welraria.ui;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.melvania.velrerex.bean.recyclerview.recommend.RecommendItem;
import com.melvania.velrerex.biz.speed.CCMNewWelraRiaActivity;
import com.melvania.velrerex.rn.HybridRouterModule;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import app.bridge.DeviceRestClient;
import app.coroutine.context.CommonParams;
import app.config.ServerUrls;
import app.state.SessionState;

import java.util.HashMap;
import app.util.ToastUtil;

public final class WelraRiaItemClickListener implements View.OnClickListener {
    public final CCMNewWelraRiaActivity.SpeedPagerAdapter adapter;
    public final RecommendItem recommendItem;

    @Override
    public final void onClick(View view) {
        CCMNewWelraRiaActivity.SpeedPagerAdapter adapter = this.adapter;
        RecommendItem recommendItem = this.recommendItem;
        if (SessionState.getInstance().isWoman()) {
            CCMNewWelraRiaActivity activity = adapter.activity;
            HybridRouterModule.startActivity(activity, "videoVerify", null, false);
            return;
        }
        // Live status is checked before online status, so a host who is both live and online is
        // taken to the room.
        if (recommendItem.getIsLive() == 1) {
            // The host is live: look up the chat room and enter it
            StringBuilder sb = new StringBuilder();
            sb.append(recommendItem.getUid());
            String roomId = sb.toString();
            HashMap<String, String> params = CommonParams.getCommonParams();
            // The host's uid string is sent as the room id, alongside the common request
            // parameters.
            params.put("roomid", roomId);
            DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/room/user_chatroom_info"), new RequestParams(params), new ChatRoomUserInfoCallback(adapter, ChatRoomUserInfoResponse.class));
        } else if (recommendItem.getOnline() == 1) {
            // A value of 0 in a fast-chat field selects that call type, and video is tried first.
            // For example, fast_chat_video 1 with fast_chat_voice 0 starts an audio call, while
            // both non-zero does nothing.
            if (recommendItem.getFast_chat_video() == 0) {
                adapter.startChat(AVChatType.VIDEO, recommendItem);
            } else {
                int fast_chat_voice = recommendItem.getFast_chat_voice();
                if (fast_chat_voice == 0) {
                    adapter.startChat(AVChatType.AUDIO, recommendItem);
                }
            }
        } else {
            ToastUtil.showToast("该女生暂未在线");
        }
    }

    public WelraRiaItemClickListener(CCMNewWelraRiaActivity.SpeedPagerAdapter speedPagerAdapter, RecommendItem recommendItem) {
        adapter = speedPagerAdapter;
        this.recommendItem = recommendItem;
    }
}
