/*
 * Opens the profile of the user in a CouponRankAdapter row. A mystery user gets a MysteryDialog
 * instead. Anyone else is logged as a ranking event, and then CCMUserInfoActivity starts with uid,
 * numid and avatar extras.
 */
package app.live.adapter;

import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.bean.CouponHttpResponse;
import com.melvania.velrerex.my.activity.CCMUserInfoActivity;

import app.core.async.Analytics;
import ui.mystery.MysteryDialog;
import app.util.text.StringBuildHelper;

public final class RankingUserClickListener implements View.OnClickListener{
    public final CouponRankAdapter adapter;
    public final CouponHttpResponse.CouponClass coupon;

    public RankingUserClickListener(CouponRankAdapter adapter, CouponHttpResponse.CouponClass coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public final void onClick(final View user) {
        if (coupon != null) {
            // Only the value 1 counts as mystery; in that case no event is logged and no profile
            // opens.
            if (coupon.getIsmystery() == 1) {
                MysteryDialog dialog = new MysteryDialog(adapter.context);
                dialog.show();
            } else {
                Intent intent = new Intent(adapter.context, CCMUserInfoActivity.class);

                // Logged before the activity starts, with the uid text from appendCouponUid as the
                // third argument.
                Analytics.getInstance().logEvent(
                        "ranking",
                        Analytics.moduleName,
                        StringBuildHelper.appendCouponUid(coupon, new StringBuilder(), ""));

                // Uses the same touid and appface keys as LiveManageClickListener, plus numid.
                intent.putExtra("touid", coupon.getUid());
                intent.putExtra("numid", coupon.getNumid());
                intent.putExtra("appface", coupon.getAppface());

                adapter.context.startActivity(intent);
            }
        }
    }
}
