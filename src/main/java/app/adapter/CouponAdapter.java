package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.CouponHttpResponse;
import com.melvania.velrerex.bean.HonorRoom;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.coroutine.context.CommonParams;
import app.config.ServerUrls;
import app.util.ToastUtil;

import java.util.List;

/**
 * List adapter for coupon rankings; a lone entry with uid -1 marks an empty list.
 */
public class CouponAdapter extends BaseAdapter {
    public List<CouponHttpResponse.CouponClass> coupons;
    public Context context;

    public CouponAdapter(List<CouponHttpResponse.CouponClass> list, Context context) {
        this.coupons = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int i) {
        return coupons.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    @SuppressLint("NewApi")
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final CouponHttpResponse.CouponClass couponClass = coupons.get(i);
        // Placeholder case: exactly one item, at index 0, with uid -1 shows the empty layout
        // instead of a row.
        if (coupons.size() == 1 && i == 0 && couponClass.getUid() == -1) {
            // The placeholder view carries no ViewHolder2 tag, so the instanceof check below
            // rejects it when it is recycled.
            return LayoutInflater.from(context).inflate(R.layout.empty_layout, null);
        }
        ViewHolder2 viewHolder2;
        // Inflates afresh when the recycled view is missing or was the empty placeholder.
        if (view == null || !(view.getTag() instanceof ViewHolder2)) {
            viewHolder2 = new ViewHolder2();
            view = LayoutInflater.from(context).inflate(R.layout.fashion_coupon_list_layout, null);
            viewHolder2.container = (RelativeLayout) view.findViewById(R.id.topmenu);
            viewHolder2.avatar = (ImageView) view.findViewById(R.id.couponimg);
            viewHolder2.nameView = (TextView) view.findViewById(R.id.usergouponname);
            viewHolder2.honorLayout = (LinearLayout) view.findViewById(R.id.user_honor_layout);
            viewHolder2.levelView = (TextView) view.findViewById(R.id.usergouponlevle);
            viewHolder2.scoreView = (TextView) view.findViewById(R.id.usercouponnumber);
            view.setTag(viewHolder2);
        } else {
            viewHolder2 = (ViewHolder2) view.getTag();
        }
        // A new listener per bind, so a recycled row never opens the previous coupon.
        viewHolder2.container.setOnClickListener(new CouponClickListener(this, couponClass));
        ImageView imageView = viewHolder2.avatar;
        String appface = couponClass.getAppface();
        // The avatar loads only for a non-empty URL; otherwise the recycled image is left as it
        // was.
        if (appface != null && appface.length() > 0) {
            CommonParams.loadImage(context, appface, R.drawable.default_newblogfaceico, imageView);
        }
        String nickname = couponClass.getNickname();
        TextView textView = viewHolder2.nameView;
        // An empty nickname leaves the recycled text unchanged.
        if (!TextUtils.isEmpty(nickname)) {
            textView.setText(nickname);
        }
        // Mystery users hide their level; 8 is View.GONE.
        if (couponClass.getMystery() == 1) {
            viewHolder2.levelView.setVisibility(8);
        } else {
            viewHolder2.levelView.setVisibility(View.VISIBLE);
            CommonParams.setLevel(viewHolder2.levelView, 1, couponClass.getLevel(), context);
        }
        viewHolder2.scoreView.setText(couponClass.getSocre() + "");
        // Null honor, null list or empty list all hide the honor strip.
        if (couponClass.getHonor() == null || couponClass.getHonor().getU() == null || couponClass.getHonor().getU().size() <= 0) {
            viewHolder2.honorLayout.setVisibility(View.GONE);
        } else {
            viewHolder2.honorLayout.setVisibility(View.VISIBLE);
            // Clears icons from the previous bind before adding this coupon's icons.
            viewHolder2.honorLayout.removeAllViews();
            for (HonorRoom honorRoom : couponClass.getHonor().getU()) {
                int width = honorRoom.getWidth();
                // Icon width is half the server width in dp, using integer division: width 61
                // gives 30 dp. Height is fixed at 15 dp.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dip2px(width / 2), ScreenUtil.dip2px(15.0f));
                layoutParams.rightMargin = ScreenUtil.dip2px(4.0f);
                ImageView imageView2 = new ImageView(context);
                imageView2.setLayoutParams(layoutParams);
                imageView2.setScaleType(ImageView.ScaleType.FIT_CENTER);
                viewHolder2.honorLayout.addView(imageView2);
                ToastUtil.glideWith(context).load(ServerUrls.getHonorImageUrl("user", honorRoom.getHid())).placeholder(0).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(imageView2);
            }
        }
        return view;
    }

    public class ViewHolder2 {
        public RelativeLayout container;
        public ImageView avatar;
        public TextView nameView;
        public LinearLayout honorLayout;
        public TextView levelView;
        public TextView scoreView;

        public ViewHolder2() {
        }
    }
}
