package app.adapter;

import android.view.View;

import com.melvania.velrerex.bean.CouponHttpResponse;

/**
 * Hands a coupon rank row click to the adapter so it can open that user's profile.
 */
public final class CouponActionClickListener implements View.OnClickListener {
   public final CouponRankAdapter listener;
   public final CouponHttpResponse.CouponClass coupon;

   public CouponActionClickListener(CouponRankAdapter couponRankAdapter, CouponHttpResponse.CouponClass couponClass) {
      this.listener = couponRankAdapter;
      this.coupon = couponClass;
   }

   @Override
   public final void onClick(View view) {
      CouponRankAdapter couponRankAdapter = this.listener;
      CouponHttpResponse.CouponClass couponClass = this.coupon;
      couponRankAdapter.openUserProfile(couponClass);
   }
}
