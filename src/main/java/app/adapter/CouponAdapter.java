/*
 * Backs a list of ranked coupon users, drawing each CouponClass as a row with avatar, name, level,
 * score and honor badges. getView reuses rows through a CouponViewHolder kept in the row's tag,
 * and binds a new CouponClickListener on each call so a tap acts on the row's current entry. A
 * list holding one entry with uid -1 is drawn as an empty placeholder layout instead. The list and
 * context are kept by reference, and getCount calls size on the list directly, so the list must
 * not be null.
 */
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
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("NewApi")
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final CouponHttpResponse.CouponClass couponClass = coupons.get(position);
        // Only a one-item list whose single entry has uid -1 counts as empty; a -1 entry among
        // other entries is drawn as a normal row.
        if (coupons.size() == 1 && position == 0 && couponClass.getUid() == -1) {
            // The placeholder view carries no CouponViewHolder tag, so the instanceof check below
            // rejects it when it is recycled.
            return LayoutInflater.from(context).inflate(R.layout.empty_layout, null);
        }
        CouponViewHolder holder;
        // A new row is inflated when nothing is recycled or when the recycled view is the
        // placeholder; otherwise the holder's cached child views are reused without findViewById.
        if (view == null || !(view.getTag() instanceof CouponViewHolder)) {
            holder = new CouponViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.fashion_coupon_list_layout, null);
            holder.container = (RelativeLayout) view.findViewById(R.id.topmenu);
            holder.avatar = (ImageView) view.findViewById(R.id.couponimg);
            holder.nameView = (TextView) view.findViewById(R.id.usergouponname);
            holder.honorLayout = (LinearLayout) view.findViewById(R.id.user_honor_layout);
            holder.levelView = (TextView) view.findViewById(R.id.usergouponlevle);
            holder.scoreView = (TextView) view.findViewById(R.id.usercouponnumber);
            view.setTag(holder);
        } else {
            holder = (CouponViewHolder) view.getTag();
        }
        // The listener is replaced on every bind, because a recycled row would otherwise keep the
        // listener for the entry it showed before.
        holder.container.setOnClickListener(new CouponClickListener(this, couponClass));
        String appface = couponClass.getAppface();
        // The avatar is loaded only for a non-empty appface, with default_newblogfaceico passed to
        // loadImage as the fallback drawable.
        if (appface != null && appface.length() > 0) {
            CommonParams.loadImage(context, appface, R.drawable.default_newblogfaceico, holder.avatar);
        }
        String nickname = couponClass.getNickname();
        // The name is set only when the nickname is non-empty.
        if (!TextUtils.isEmpty(nickname)) {
            holder.nameView.setText(nickname);
        }
        // Mystery users hide their level.
        if (couponClass.getMystery() == 1) {
            holder.levelView.setVisibility(View.GONE);
        } else {
            holder.levelView.setVisibility(View.VISIBLE);
            CommonParams.setLevel(holder.levelView, 1, couponClass.getLevel(), context);
        }
        // Concatenating with an empty string turns the numeric score into its decimal text,
        // because setText with an int would be read as a resource id.
        holder.scoreView.setText(couponClass.getSocre() + "");
        // The badge row is hidden when the honor object, its u list or that list's entries are
        // missing; otherwise the row is rebuilt from scratch.
        if (couponClass.getHonor() == null || couponClass.getHonor().getU() == null || couponClass.getHonor().getU().size() <= 0) {
            holder.honorLayout.setVisibility(View.GONE);
        } else {
            holder.honorLayout.setVisibility(View.VISIBLE);
            // Clears the badges of a previous bind, so a recycled row does not collect icons from
            // earlier rows.
            holder.honorLayout.removeAllViews();
            for (HonorRoom honorRoom : couponClass.getHonor().getU()) {
                int width = honorRoom.getWidth();
                // Badge width is half the honor width in dp and its height is 15 dp; width / 2 is
                // integer division, so a width of 45 becomes 22 dp before dip2px.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dip2px(width / 2), ScreenUtil.dip2px(15.0f));
                layoutParams.rightMargin = ScreenUtil.dip2px(4.0f);
                ImageView honorIcon = new ImageView(context);
                honorIcon.setLayoutParams(layoutParams);
                honorIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.honorLayout.addView(honorIcon);
                // Each icon is loaded from the user honor image URL for its hid, with no
                // placeholder, no animation and resource-level disk caching.
                ToastUtil.glideWith(context).load(ServerUrls.getHonorImageUrl("user", honorRoom.getHid())).placeholder(0).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(honorIcon);
            }
        }
        return view;
    }

    /**
     * Holds a row's child views so a recycled row can skip the lookups; getView stores it as the
     * row's tag.
     */
    public class CouponViewHolder {
        public RelativeLayout container;
        public ImageView avatar;
        public TextView nameView;
        public LinearLayout honorLayout;
        public TextView levelView;
        public TextView scoreView;

        public CouponViewHolder() {
        }
    }
}
