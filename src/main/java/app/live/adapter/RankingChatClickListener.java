/*
 * Chat-button handler for rows of CouponRankAdapter. A user flagged as mystery gets a toast, and
 * anyone else gets a peer-to-peer message started with the adapter's context and the user's
 * nickname.
 */
package app.live.adapter;

import android.view.View;

import com.melvania.velrerex.bean.CouponHttpResponse;

import app.avchat.AVChatHelper;
import app.util.text.StringBuildHelper;

public final class RankingChatClickListener implements View.OnClickListener{
    public final CouponRankAdapter adapter;
    public final CouponHttpResponse.CouponClass coupon;
    public RankingChatClickListener(CouponRankAdapter adapter, CouponHttpResponse.CouponClass coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public final void onClick(final View chatBtn) {
        if (coupon != null) {
            // Only the value 1 blocks the chat; a null coupon makes the click do nothing.
            if (coupon.getIsmystery() == 1) {
                app.util.ToastUtil.showToast("不支持和神秘人聊天哦");
            } else {

                // The uid is turned into text by appendCouponUid on a new builder before it is
                // passed as the chat target.
                AVChatHelper.postP2PMessage(
                        adapter.context,
                        StringBuildHelper.appendCouponUid(
                                coupon,
                                new StringBuilder(),
                                ""),
                        null,
                        coupon.getNickname()
                );
            }
        }
    }
}
