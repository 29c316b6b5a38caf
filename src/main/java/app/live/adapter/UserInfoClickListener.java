/*
 * Handles a click on a CouponRankingAdapter row. Mystery users get a MysteryDialog. Others are
 * logged as a ranking event and opened in CCMUserInfoActivity with uid, numid and avatar extras. A
 * null coupon makes the click do nothing.
 */
package app.live.adapter;

import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.bean.CouponHttpResponse;
import com.melvania.velrerex.my.activity.CCMUserInfoActivity;

import app.core.async.Analytics;
import ui.mystery.MysteryDialog;
import app.util.text.StringBuildHelper;

public final class UserInfoClickListener implements View.OnClickListener{
    public final CouponRankingAdapter adapter;
    public final CouponHttpResponse.CouponClass coupon;

    public UserInfoClickListener(CouponRankingAdapter adapter, CouponHttpResponse.CouponClass coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public final void onClick(final View user) {
        if (coupon != null) {
            // Only the value 1 is treated as mystery; in that case no analytics event is logged.
            if (coupon.getIsmystery() == 1) {
                MysteryDialog dialog = new MysteryDialog(adapter.context);
                dialog.show();
            } else {
                Intent intent = new Intent(adapter.context, CCMUserInfoActivity.class);

                // The event is recorded before the activity starts, with the uid text built by
                // appendCouponUid as its third argument.
                Analytics.getInstance().logEvent(
                        "ranking",
                        Analytics.moduleName,
                        StringBuildHelper.appendCouponUid(
                                coupon,
                                new StringBuilder(),
                                ""));

                // numid is passed here but not by LiveManageClickListener, which opens the same
                // activity.
                intent.putExtra("touid", coupon.getUid());
                intent.putExtra("numid", coupon.getNumid());
                intent.putExtra("appface", coupon.getAppface());

                adapter.context.startActivity(intent);
            }
        }
    }
}
