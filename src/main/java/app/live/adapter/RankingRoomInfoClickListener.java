/*
 * When the live animation in a CouponRankAdapter row is clicked, asks the server for that user's
 * chat-room info, using the user's uid as the room id. The answer goes to HallMasterCallback,
 * which is given the adapter.
 */
package app.live.adapter;

import android.view.View;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.bean.CouponHttpResponse;
import com.melvania.velrerex.bean.http.chatroom.ChatRoomUserInfoResponse;

import app.coroutine.context.CommonParams;
import app.config.ServerUrls;
import app.bridge.DeviceRestClient;

import java.util.HashMap;

public final class RankingRoomInfoClickListener implements View.OnClickListener{
    public final CouponRankAdapter adapter;
    public final CouponHttpResponse.CouponClass coupon;

    public RankingRoomInfoClickListener(CouponRankAdapter adapter, CouponHttpResponse.CouponClass coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public final void onClick(final View animPlayer) {
        // The coupon is dereferenced here without a null check, so it must be set when the
        // listener is built.
        String uid = String.valueOf(coupon.getUid());

        HashMap<String, String> aParams = CommonParams.getCommonParams();
        // The uid is added as the roomid parameter to the map of common request parameters.
        aParams.put("roomid", uid);

        // Posted to the user_chatroom_info path under the https base, with the reply to be parsed
        // as ChatRoomUserInfoResponse.
        DeviceRestClient.postWithBuvid(
                ServerUrls.buildHttpsUrl("/live/room/user_chatroom_info"),
                new RequestParams(aParams),
                new HallMasterCallback(adapter, ChatRoomUserInfoResponse.class)
        );
    }
}
