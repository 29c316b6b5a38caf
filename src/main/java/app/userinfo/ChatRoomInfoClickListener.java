/*
 * On click, sends the tapped entry's uid as "roomid", together with the common request parameters,
 * to the user chat room info endpoint. The reply is handled by a RoomMasterInfoCallback bound to
 * the same ranking fragment and told to parse ChatRoomUserInfoResponse. The listener keeps only
 * the fragment and entry it was built with.
 */
package app.userinfo;

import android.view.View;

import app.coroutine.context.CommonParams;
import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.bean.CouponHttpResponse;
import com.melvania.velrerex.bean.http.chatroom.ChatRoomUserInfoResponse;

import java.util.HashMap;
import java.util.Objects;

/**
 * 查看聊天房间信息
 */
public final class ChatRoomInfoClickListener implements View.OnClickListener {
    public final AnyChatRankingListFragment host;

    public final CouponHttpResponse.CouponClass coupon;

    public ChatRoomInfoClickListener(AnyChatRankingListFragment fragment, CouponHttpResponse.CouponClass coupon) {
        this.host = fragment;
        this.coupon = coupon;
    }

    @Override
    public final void onClick(View v) {
        AnyChatRankingListFragment fragment = this.host;
        CouponHttpResponse.CouponClass coupon = this.coupon;
        // Throws at once if no fragment was given, before any request is built.
        Objects.requireNonNull(fragment);
        String roomId = String.valueOf(coupon.getUid());
        // The map from getCommonParams has "roomid" added before being wrapped in RequestParams.
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("roomid", roomId);
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/room/user_chatroom_info"), new RequestParams(params), new RoomMasterInfoCallback(fragment, ChatRoomUserInfoResponse.class));
    }
}
