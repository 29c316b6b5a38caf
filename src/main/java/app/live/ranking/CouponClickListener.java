/*
 * Click handler that opens CCMBannerWebViewActivity from CCMUserGoldCouponActivity, passing the
 * coupon's week link under the extra key "hall_master_data".
 */
package app.live.ranking;

import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.bean.CouponHttpResponse;
import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;
import com.melvania.velrerex.biz.live.list.CCMUserGoldCouponActivity;

public class CouponClickListener implements View.OnClickListener {

    private final CouponHttpResponse.Coupon coupon;

    private final CCMUserGoldCouponActivity activity;

    public CouponClickListener(CCMUserGoldCouponActivity activity, CouponHttpResponse.Coupon coupon) {
        this.activity = activity;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CCMBannerWebViewActivity.class);
        // The link is read when the click happens, not at construction, so it reflects the coupon
        // object's state at tap time.
        intent.putExtra("hall_master_data", coupon.getWeekLink());
        activity.startActivity(intent);
    }
}
