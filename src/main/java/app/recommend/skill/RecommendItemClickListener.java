/*
 * Routes a tap on a recommend row. A user who is not live opens the profile screen with uid and
 * screenshot. A live user triggers a chat-room info request, and ChatRoomUserInfoCallback then
 * enters the room.
 */
package app.recommend.skill;

import android.content.Intent;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.melvania.velrerex.bean.recyclerview.recommend.RecommendItem;
import com.melvania.velrerex.my.activity.CCMUserInfoActivity;

import app.core.async.Analytics;
import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.coroutine.context.CommonParams;

import java.util.HashMap;

public final class RecommendItemClickListener implements View.OnClickListener {

    public final RecommendViewHolder holder;
    public final RecommendItem item;

    public RecommendItemClickListener(RecommendViewHolder holder, RecommendItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Only 0 means not live; every other value takes the live branch.
        if (item.getIsLive() == 0) {
            // 未在直播：进入用户主页
            Intent intent = new Intent(holder.context, CCMUserInfoActivity.class);
            // Logs the tap under home/recommend with the uid turned into a string.
            Analytics.getInstance().onEvent("home", "recommend", "" + item.getUid());
            intent.putExtra("touid", item.getUid());
            intent.putExtra("webappface", item.getScreenshot());
            holder.context.startActivity(intent);
        } else {
            // 直播中：查询直播间信息后进入直播间
            String roomId = String.valueOf(item.getUid());
            // The shared request parameters come first, and the room id is added on top of them.
            HashMap<String, String> params = CommonParams.getCommonParams();
            // The user's uid is sent as the room id.
            params.put("roomid", roomId);
            // The reply is parsed into ChatRoomUserInfoResponse, whose callback needs the holder
            // for its context.
            DeviceRestClient.request(ServerUrls.buildHttpsUrl("/live/room/user_chatroom_info"), new RequestParams(params),
                    new ChatRoomUserInfoCallback(holder, ChatRoomUserInfoResponse.class));
        }
    }
}
