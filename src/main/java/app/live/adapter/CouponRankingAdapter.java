/*
 * Binds a ranking list of CouponClass entries into ListView rows showing rank, avatar, nickname
 * and either a chat button or a live animation. Each bind builds new click listeners around the
 * row's current entry, so a recycled row acts on the entry it shows. The row opens the user
 * profile, the chat button starts a chat, and the animation fetches room info to enter the live
 * room. Those listeners read the public context field, so it must be set for clicks to work.
 */
package app.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.CouponHttpResponse;

import app.coroutine.context.CommonParams;
import app.util.text.StringBuildHelper;

import java.util.List;

public class CouponRankingAdapter extends BaseAdapter{
    /**
     * Kept by reference; getCount and getView read it directly, so it must not be null.
     */
    public List<CouponHttpResponse.CouponClass> coupons;
    public Context context;

    public class RankingViewHolder {
        public RelativeLayout rootLayout;
        public ImageView avatarView;
        public TextView nameView;
        public TextView chatView;
        public TextView rankView;
        public SimpleDraweeView animView;
    }

    public CouponRankingAdapter(List<CouponHttpResponse.CouponClass> coupons, Context context, int width, int height) {
        this.coupons = coupons;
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
    public View getView(final int position, View rowView, ViewGroup parent) {
        RankingViewHolder holder = null;

        if (rowView == null) {

            holder = new RankingViewHolder();
            rowView = LayoutInflater.from(context).inflate(R.layout.fashion_ranking_list_layout, null);
            holder.rootLayout = rowView.findViewById(R.id.parentRl);
            holder.avatarView = rowView.findViewById(R.id.userHeadImg);
            holder.nameView = rowView.findViewById(R.id.userNameTv);
            holder.chatView = rowView.findViewById(R.id.chatTv);
            holder.rankView = rowView.findViewById(R.id.rankingTv);
            holder.animView = rowView.findViewById(R.id.animation_iv);
            rowView.setTag(holder);
        } else {
            holder = (RankingViewHolder)rowView.getTag();
        }

        final CouponHttpResponse.CouponClass coupon = coupons.get(position);
        // The displayed rank is position plus two, so the list starts at rank 2. Ranks below 4 get
        // the NO. prefix and an orange colour: position 0 shows NO.2, position 1 shows NO.3, and
        // position 2 shows a plain 4 in black.
        if (position + 2 < 4) {
            StringBuildHelper.setTextConcat("NO.", (position+2), holder.rankView);
            holder.rankView.setTextColor(Color.parseColor("#FF8469"));
        } else {
            StringBuildHelper.setTextIntString((position+2), "", holder.rankView);
            holder.rankView.setTextColor(Color.BLACK);
        }

        //set user avatar
        ImageView avatarImg = holder.avatarView;
        String imgUrl = coupon.getAppface();
        // Only a non-empty avatar URL is loaded; otherwise the recycled image view shows the
        // default avatar.
        if(imgUrl != null  && imgUrl.length() > 0){
            CommonParams.loadImage(
                context,
                imgUrl,
                R.drawable.default_newblogfaceico,
                avatarImg
            );
        } else {
            avatarImg.setImageResource(R.drawable.default_newblogfaceico);
        }

        // set user info
        holder.nameView.setText(coupon.getNickname());

        // isLive 0 shows the chat button; any other value hides it and plays the live animation
        // instead, so only one of the two is visible per row.
        if (coupon.getIsLive() == 0) {
            holder.chatView.setVisibility(View.VISIBLE);
            holder.animView.setVisibility(View.GONE);
        } else {
            holder.chatView.setVisibility(View.GONE);
            holder.animView.setVisibility(View.VISIBLE);
            com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
            builder.setAutoPlayAnimations(true);
            Uri aWebpUri = Uri.parse("res://" + context.getPackageName() + "/"+ R.drawable.webp_live_anim);
            com.facebook.drawee.controller.AbstractDraweeControllerBuilder controllerBuilder = builder.setUri(aWebpUri);
            // Passing the old controller lets Fresco reuse it for a recycled view instead of
            // building one from scratch.
            controllerBuilder.setOldController(holder.animView.getController());
            com.facebook.drawee.controller.AbstractDraweeController controller = controllerBuilder.build();
            holder.animView.setController(controller);
        }

        // setup click listeners
        holder.rootLayout.setOnClickListener(new UserInfoClickListener(this, coupon));

        // Listeners are set on both the chat view and the animation view on every bind, since
        // which one is visible depends on the entry's isLive.
        holder.chatView.setOnClickListener(new ChatClickListener(this, coupon));

        holder.animView.setOnClickListener(new RoomInfoClickListener(this, coupon));

        return rowView;
    }
}
