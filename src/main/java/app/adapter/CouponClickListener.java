package app.adapter;

import android.content.Intent;
import android.view.View;

import com.melvania.velrerex.bean.CouponHttpResponse;
import com.melvania.velrerex.my.activity.CCMUserInfoActivity;

import app.core.async.Analytics;
import ui.mystery.MysteryDialog;
import app.util.text.StringBuildHelper;

/**
 * Opens a coupon owner's profile, or a mystery dialog when the owner is hidden.
 */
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
      CouponHttpResponse.CouponClass couponClass2 = this.coupon;

      // Mystery entries return before any intent or analytics, so a hidden user's uid is never
      // passed on.
      if (couponClass2.getMystery() == 1) {
         new MysteryDialog(couponAdapter.context).show();
         return;
      }
      Intent intent = new Intent(couponAdapter.context, CCMUserInfoActivity.class);
       StringBuilder sb = new StringBuilder();
       // The analytics label is built from the coupon's uid with an empty suffix.
       String str = StringBuildHelper.appendCouponUid(couponClass2, sb, "");
       String str2 = Analytics.moduleName;
      Analytics.getInstance().logEvent("ranking", str2, str);
      // The profile screen reads the target user from "touid" and the avatar from "appface".
      intent.putExtra("touid", couponClass2.getUid());
      intent.putExtra("appface", couponClass2.getAppface());
      couponAdapter.context.startActivity(intent);
   }
}
