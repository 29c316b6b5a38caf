/*
 * Binds a list of ranked CouponClass entries to ranking rows, reusing recycled row views through a
 * holder kept as the view's tag. getView fills the rank number, avatar, name color, honor badges,
 * level, value label and a live-or-follow control, then attaches three click listeners that each
 * receive this adapter and the row's entry. Two constructor values steer every row alike: mode
 * decides whether the bottom block shows, and the adapter-wide position field, together with the
 * session's isMan flag, decides which level type and label the rows get. The list and context are
 * kept as passed and read on each bind.
 */
package app.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.CouponHttpResponse;
import com.melvania.velrerex.bean.HonorRoom;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.login.LoginManager;
import app.state.SessionState;
import app.support.Logger;
import app.util.text.StringBuildHelper;

import java.util.List;
import java.util.Objects;

public class CouponRankAdapter extends BaseAdapter {

    public Context context;                    //上下文Context
    public List<CouponHttpResponse.CouponClass> coupons;    //总数据
    /**
     * A value of 1 shows the bottom block on every row; any other value hides it unless the
     * debug-channel check returns true.
     */
    public int mode;                            //模式

    /**
     * One value for the whole adapter, compared against 4 or 3 in getView; the row index parameter
     * there shadows it, so getView reads this field through this.position.
     */
    public int position;

    /**
     * Stores the caller's list itself rather than a copy, so getCount and getView see later
     * changes to that list.
     */
    public CouponRankAdapter(List<CouponHttpResponse.CouponClass> coupons, Context context, int mode, int position) {
        this.coupons = coupons;
        this.context = context;
        this.mode = mode;
        this.position = position;
    }

    @Override
    public int getCount() {
        // A null list makes this throw NullPointerException; an empty list gives a ranking with no
        // rows.
        return coupons.size();
    }

    @Override
    public Object getItem(int arg0) {
        return coupons.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The id is just the index, so it changes whenever entries move in the list.
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView,
                        final ViewGroup parent) {
        RankViewHolder holder;
        // Inflation and the findViewById lookups run only for a new row; a recycled row gets its
        // holder back from the tag instead.
        if (convertView == null) {
            holder = new RankViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.newranking_list_layout, null);
            holder.rank = (TextView) convertView.findViewById(R.id.leftimgRanking);
            holder.avatar = (ImageView) convertView.findViewById(R.id.userimg);
            holder.name = (TextView) convertView.findViewById(R.id.user_name);
            holder.level = (TextView) convertView.findViewById(R.id.user_levle);
            holder.loveBeans = (TextView) convertView.findViewById(R.id.lovebeannumber);
            holder.followButton = (TextView) convertView.findViewById(R.id.is_follow_btn);
            holder.avatarMenu = (RelativeLayout) convertView.findViewById(R.id.userimgmenu);
            holder.menu = (RelativeLayout) convertView.findViewById(R.id.menu);
            holder.bottomCoupon = (LinearLayout) convertView.findViewById(R.id.fourcouponlinbottom);
            holder.animation = (SimpleDraweeView) convertView.findViewById(R.id.animation_iv);

            holder.honorContainer = (LinearLayout) convertView.findViewById(R.id.user_honor);
            convertView.setTag(holder);
        } else {
            holder = (RankViewHolder) convertView.getTag();
        }

        final CouponHttpResponse.CouponClass coupon = coupons.get(position);

        // The shown rank is 1-based: row index 0 displays 1, index 9 displays 10.
        StringBuildHelper.setTextIntString(position + 1, "", holder.rank);
        // If the debug-channel check throws, the catch applies the mode rule alone, so with mode 1
        // the bottom block shows either way.
        try {
            if (LoginManager.getInstance().isDebugChannel()) {
                holder.bottomCoupon.setVisibility(View.VISIBLE);
            } else if (mode == 1) {
                holder.bottomCoupon.setVisibility(View.VISIBLE);
            } else {
                holder.bottomCoupon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            if (mode == 1) {
                holder.bottomCoupon.setVisibility(View.VISIBLE);
            } else {
                holder.bottomCoupon.setVisibility(View.GONE);
            }
            Objects.requireNonNull(Logger.instance);
        }
        // Only the first row gets the ranking background; the others clear it because a recycled
        // view may have been row 0 before.
        if (position == 0) {
            holder.avatarMenu.setBackground(context.getResources().getDrawable(R.drawable.ranking_nobone));
        } else {
            holder.avatarMenu.setBackground(null);
        }
        // Indices 0 to 3 (ranks 1 to 4) stay black; index 4 gives 4 + 1 = 5, which is over 4, so
        // rank 5 and after turn gray.
        if (position + 1 > 4) {
            StringBuildHelper.setTextColorFromResource(context, R.color.gray_99, holder.rank);
        } else {
            StringBuildHelper.setTextColorFromResource(context, R.color.black, holder.rank);
        }

        // Level is hidden when ismystery is 1 and shown again otherwise, so a recycled row never
        // keeps a hidden level from an earlier entry.
        if (coupon.getIsmystery() == 1) {
            holder.level.setVisibility(View.GONE);
        } else {
            holder.level.setVisibility(View.VISIBLE);
        }
        // the adapter's own position field picks whether charm or contribution is shown
        if (SessionState.getInstance().isMan()) {
            // With a male session, a position of 0 to 4 gives level type 2 and the first label, 5
            // and up give type 1 and the second label; other sessions cut at 3 and swap the
            // pairing. For example, position 3 gives type 2 for a male session but type 1 for
            // others, while position 4 gives type 2 and the first label for both.
            if (this.position <= 4) {
                CommonParams.setLevel(holder.level, 2, coupon.getLevel(), context);
                // Html.fromHtml turns the font tag into a colored span, so only the value after
                // the label shows in the accent color.
                holder.loveBeans.setText(Html.fromHtml(
                        StringBuildHelper.newBuilderWithString("\u9b45\u529b <font color='#ff5a21'>")
                                .append(coupon.getValue()).append("</font>").toString()));
            } else {
                CommonParams.setLevel(holder.level, 1, coupon.getLevel(), context);
                holder.loveBeans.setText(Html.fromHtml(
                        StringBuildHelper.newBuilderWithString("\u8d21\u732e <font color='#ff5a21'>")
                                .append(coupon.getValue()).append("</font>").toString()));
            }
        } else {
            if (this.position <= 3) {
                CommonParams.setLevel(holder.level, 1, coupon.getLevel(), context);
                holder.loveBeans.setText(Html.fromHtml(
                        StringBuildHelper.newBuilderWithString("\u8d21\u732e <font color='#ff5a21'>")
                                .append(coupon.getValue()).append("</font>").toString()));
            } else {
                CommonParams.setLevel(holder.level, 2, coupon.getLevel(), context);
                holder.loveBeans.setText(Html.fromHtml(
                        StringBuildHelper.newBuilderWithString("\u9b45\u529b <font color='#ff5a21'>")
                                .append(coupon.getValue()).append("</font>").toString()));
            }
        }

        ImageView userimg = holder.avatar;
        String url = coupon.getAppface();

        // A null or empty face URL skips loading and sets the default avatar directly.
        if (url != null && url.length() > 0) {
            CommonParams.loadImage(context, url, R.drawable.default_newblogfaceico, userimg);
        } else {
            userimg.setImageResource(R.drawable.default_newblogfaceico);
        }

        if (coupon.getHonor() != null
                && coupon.getHonor().getU() != null
                && coupon.getHonor().getU().size() > 0) {
            holder.honorContainer.setVisibility(View.VISIBLE);
            // Old badges are removed first because a recycled row still holds the badge views
            // added for its previous entry.
            holder.honorContainer.removeAllViews();
            for (HonorRoom honorRoom : coupon.getHonor().getU()) {
                // Each badge is half the honor's width in dp and a fixed 15dp high, with 4dp to
                // its right; a width of 60 gives a 30dp-wide badge, converted to pixels by
                // ScreenUtil.dip2px.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ScreenUtil.dip2px(honorRoom.getWidth() / 2),
                        ScreenUtil.dip2px(15));
                layoutParams.rightMargin = ScreenUtil.dip2px(4);
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The image URL is built from the "user" kind and the badge's hid, loaded into the
                // new view with the application context.
                app.util.ToastUtil.glideWith(context.getApplicationContext()).load(ServerUrls.getHonorImageUrl("user", honorRoom.getHid())).into(imageView);
                holder.honorContainer.addView(imageView);
            }
        } else {
            holder.honorContainer.setVisibility(View.GONE);
        }

        holder.name.setText(coupon.getNickname());

        // Without an honor or with an empty color the name is black; otherwise Color.parseColor is
        // used, which throws IllegalArgumentException for a string it cannot parse.
        if (coupon.getHonor() == null || TextUtils.isEmpty(coupon.getHonor().getColor())) {
            holder.name.setTextColor(Color.BLACK);
        } else {
            holder.name.setTextColor(Color.parseColor(coupon.getHonor().getColor()));
        }

        // Only an isLive value of 0 shows the follow button; any other value hides it and plays
        // the live animation instead.
        if (coupon.getIsLive() == 0) {
            holder.followButton.setVisibility(View.VISIBLE);
            holder.animation.setVisibility(View.GONE);
        } else {
            holder.followButton.setVisibility(View.GONE);
            holder.animation.setVisibility(View.VISIBLE);

            com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
            builder.setAutoPlayAnimations(true);
            com.facebook.drawee.controller.AbstractDraweeControllerBuilder uriBuilder = builder.setUri(Uri.parse(
                    StringBuildHelper.newBuilderWithString("res://")
                            .append(context.getPackageName())
                            .append("/")
                            .append(R.drawable.webp_live_anim).toString()));
            uriBuilder.setOldController(holder.animation.getController());
            final com.facebook.drawee.controller.AbstractDraweeController controller = uriBuilder.build();
            holder.animation.setController(controller);
        }

        // New listeners are attached on every bind so that each one holds the entry now shown, not
        // the one the recycled view first displayed.
        holder.menu.setOnClickListener(new RankingUserClickListener(this, coupon));
        holder.followButton.setOnClickListener(new RankingChatClickListener(this, coupon));
        holder.animation.setOnClickListener(new RankingRoomInfoClickListener(this, coupon));
        return convertView;
    }

    /**
     * Holds one row's child views, created once per inflated view and reused through the view's
     * tag.
     */
    public class RankViewHolder {
        public TextView rank;
        public ImageView avatar;
        public TextView name;
        public TextView level;
        public TextView loveBeans;
        public TextView followButton;
        public RelativeLayout avatarMenu;
        public RelativeLayout menu;
        public LinearLayout bottomCoupon;
        public SimpleDraweeView animation;
        public LinearLayout honorContainer;

    }

}
