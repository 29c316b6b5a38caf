/*
 * When the live animation in a CouponRankingAdapter row is clicked, requests the user's chat-room
 * info from the server, sending the uid as the room id. RoomInfoResponseHandler then receives the
 * response together with the adapter, whose context it uses to enter the room.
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

public final class RoomInfoClickListener implements View.OnClickListener{
    public final CouponRankingAdapter adapter;
    public final CouponHttpResponse.CouponClass coupon;

    public RoomInfoClickListener(CouponRankingAdapter adapter, CouponHttpResponse.CouponClass coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public final void onClick(final View animPlayer) {
        // The coupon is dereferenced without a null check, so it must be set when the listener is
        // built.
        String uid = String.valueOf(coupon.getUid());

        HashMap<String, String> aParams = CommonParams.getCommonParams();
        // The uid becomes the roomid parameter, added to the map of common request parameters.
        aParams.put("roomid", uid);

        // The handler is told to parse the body as ChatRoomUserInfoResponse, the type its
        // onSuccess casts back to.
        DeviceRestClient.postWithBuvid(
                ServerUrls.buildHttpsUrl("/live/room/user_chatroom_info"),
                new RequestParams(aParams),
                new RoomInfoResponseHandler(adapter, ChatRoomUserInfoResponse.class)
        );
    }
}
