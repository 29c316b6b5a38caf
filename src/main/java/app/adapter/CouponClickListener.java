/*
 * Handles a tap on a coupon rank row. A mystery user gets a MysteryDialog. Any other user is
 * logged as a ranking event, and CCMUserInfoActivity is opened with that user's uid and avatar.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.bean.CouponHttpResponse;
import com.melvania.velrerex.my.activity.CCMUserInfoActivity;

import app.core.async.Analytics;
import ui.mystery.MysteryDialog;
import app.util.text.StringBuildHelper;

public final class CouponClickListener implements View.OnClickListener {
   public final CouponAdapter adapter;
   public final CouponHttpResponse.CouponClass coupon;

   public CouponClickListener(CouponAdapter couponAdapter, CouponHttpResponse.CouponClass couponClass) {
      this.adapter = couponAdapter;
      this.coupon = couponClass;
   }

   @Override
   public final void onClick(View view) {
      CouponAdapter couponAdapter = this.adapter;

      if (coupon.getMystery() == 1) {
         new MysteryDialog(couponAdapter.context).show();
         // Returning here means taps on mystery users are neither logged nor open the profile.
         return;
      }
      Intent intent = new Intent(couponAdapter.context, CCMUserInfoActivity.class);
       StringBuilder sb = new StringBuilder();
       // The label passed to logEvent comes from appendCouponUid, given this coupon, a fresh
       // builder and an empty string.
       String label = StringBuildHelper.appendCouponUid(coupon, sb, "");
      Analytics.getInstance().logEvent("ranking", Analytics.moduleName, label);
      // touid and appface are the only extras the profile activity receives from here.
      intent.putExtra("touid", coupon.getUid());
      intent.putExtra("appface", coupon.getAppface());
      couponAdapter.context.startActivity(intent);
   }
}
