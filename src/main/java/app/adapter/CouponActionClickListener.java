/*
 * Click listener that forwards a tap to the rank adapter's openUserProfile, passing the coupon
 * entry captured when the listener was built.
 */
package app.adapter;

import android.view.View;

import com.melvania.velrerex.bean.CouponHttpResponse;

public final class CouponActionClickListener implements View.OnClickListener {
   public final CouponRankAdapter adapter;
   public final CouponHttpResponse.CouponClass coupon;

   public CouponActionClickListener(CouponRankAdapter couponRankAdapter, CouponHttpResponse.CouponClass couponClass) {
      this.adapter = couponRankAdapter;
      this.coupon = couponClass;
   }

   @Override
   public final void onClick(View view) {
      adapter.openUserProfile(coupon);
   }
}
