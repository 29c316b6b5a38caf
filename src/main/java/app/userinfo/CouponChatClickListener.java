/*
 * Opens a one-to-one chat with a ranking entry's user from the fragment's activity, using the
 * entry's nickname as the chat title. A null entry does nothing, and an entry whose mystery flag
 * is 1 only gets a toast.
 */
package app.userinfo;

import android.view.View;

import app.avchat.AVChatHelper;
import app.util.ToastUtil;
import com.melvania.velrerex.bean.CouponHttpResponse;

import java.util.Objects;

/**
 * 点击与该用户私聊
 */
public final class CouponChatClickListener implements View.OnClickListener {
    public final AnyChatRankingListFragment host;
    public final CouponHttpResponse.CouponClass coupon;

    public CouponChatClickListener(AnyChatRankingListFragment fragment, CouponHttpResponse.CouponClass coupon) {
        this.host = fragment;
        this.coupon = coupon;
    }

    @Override
    public final void onClick(View v) {
        AnyChatRankingListFragment fragment = this.host;
        CouponHttpResponse.CouponClass coupon = this.coupon;
        Objects.requireNonNull(fragment);
        if (coupon != null) {
            // Any value other than 1 is treated as an ordinary user and is allowed to chat.
            if (coupon.getIsmystery()==1) {
                ToastUtil.showToast("不支持和神秘人聊天哦");
            } else {
                // The chat account string comes from StringBuildHelper.appendCouponUid, starting
                // from an empty builder and an empty extra string.
                AVChatHelper.startP2PChat(fragment.activity, app.util.text.StringBuildHelper.appendCouponUid(coupon, new StringBuilder(), ""), null, coupon.getNickname());
            }
        }
    }
}
