/*
 * Binds a list of coupon ranking entries to ListView rows in two layouts. Positions 0 to 2 use a
 * "front" layout with a rank badge sized by place and a place-specific background behind the
 * photo. Later positions use a "behind" layout with a "NO." rank label. Each layout stores its own
 * view holder in the row tag, so recycled rows are reused only for the same kind. Both kinds fill
 * the face, nickname, honor colour, level, score and honor badges the same way. A tap on either
 * kind goes through openCouponDetail.
 */
package app.live.ranking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.CouponHttpResponse;
import com.melvania.velrerex.bean.HonorRoom;
import com.melvania.velrerex.my.activity.CCMUserInfoActivity;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.config.ServerUrls;
import app.core.async.Analytics;
import app.coroutine.context.CommonParams;
import app.util.ToastUtil;
import app.util.text.StringBuildHelper;
import ui.mystery.MysteryDialog;

import java.util.List;
import java.util.Objects;

public class CouponListAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, load images, build the mystery dialog and launch the user info screen.
     */
    public Context context;
    /**
     * The caller's list is stored as given. getCount and getView read it directly, so it must not
     * be null.
     */
    public List<CouponHttpResponse.CouponClass> coupons;

    public CouponListAdapter(List<CouponHttpResponse.CouponClass> coupons, Context context) {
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
        // Ids are just positions, so they do not follow an entry when the list is reordered.
        return (long) position;
    }

    @Override
    @SuppressLint("NewApi")
    public View getView(int position, View view, ViewGroup viewGroup) {
        final CouponHttpResponse.CouponClass cc = coupons.get(position);
        View rowView;
        // Three podium rows at the top; every later position takes the else branch.
        if (position <= 2) {
            FrontViewHolder frontViewHolder;
            // Checking the tag type, and not only null, stops a behind row from being rebound as a
            // front row and vice versa.
            if (view == null || !(view.getTag() instanceof FrontViewHolder)) {
                frontViewHolder = new FrontViewHolder();
                rowView = LayoutInflater.from(context).inflate(R.layout.coupon_list_layout, null);
                frontViewHolder.topMenu = (RelativeLayout) rowView.findViewById(R.id.topmenu);
                frontViewHolder.rankIconView = (ImageView) rowView.findViewById(R.id.leftimgRanking);
                frontViewHolder.couponImageView = (ImageView) rowView.findViewById(R.id.couponimg);
                frontViewHolder.nameView = (TextView) rowView.findViewById(R.id.usergouponname);
                frontViewHolder.honorLayout = (LinearLayout) rowView.findViewById(R.id.user_honor_layout);
                frontViewHolder.levelView = (TextView) rowView.findViewById(R.id.usergouponlevle);
                frontViewHolder.numberView = (TextView) rowView.findViewById(R.id.usercouponnumber);
                frontViewHolder.photoLayout = (RelativeLayout) rowView.findViewById(R.id.userinfo_photo_layout);
                ImageView vipView = (ImageView) rowView.findViewById(R.id.usergouponvip);
                rowView.setTag(frontViewHolder);
            } else {
                frontViewHolder = (FrontViewHolder) view.getTag();
                rowView = view;
            }
            // The badge params are changed in place and set back, so a recycled front row always
            // gets the size of its current place.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) frontViewHolder.rankIconView.getLayoutParams();
            // Badge size shrinks with place, set as raw pixel values: 110x140 for first, 100x130
            // for second and 90x120 for third.
            if (position == 0) {
                StringBuildHelper.setDrawableFromResource(context, R.drawable.rankingnb1, frontViewHolder.rankIconView);
                layoutParams.width = 110;
                layoutParams.height = 140;
                frontViewHolder.rankIconView.setLayoutParams(layoutParams);
                frontViewHolder.photoLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rankingnb1_bg));
            } else if (position == 1) {
                StringBuildHelper.setDrawableFromResource(context, R.drawable.rankingnb2, frontViewHolder.rankIconView);
                layoutParams.width = 100;
                layoutParams.height = 130;
                frontViewHolder.rankIconView.setLayoutParams(layoutParams);
                frontViewHolder.photoLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rankingnb2_bg));
            } else if (position == 2) {
                StringBuildHelper.setDrawableFromResource(context, R.drawable.rankingnb3, frontViewHolder.rankIconView);
                layoutParams.width = 90;
                layoutParams.height = 120;
                frontViewHolder.rankIconView.setLayoutParams(layoutParams);
                frontViewHolder.photoLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rankingnb3_bg));
            }
            // A new listener is set on each bind, so the click uses this position's entry and not
            // the one the recycled row showed before.
            frontViewHolder.topMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CouponListAdapter.openCouponDetail(CouponListAdapter.this, cc);
                }
            });
            ImageView couponImageView = frontViewHolder.couponImageView;
            String appface = cc.getAppface();
            // A null or empty face URL shows the default image instead of the recycled view's.
            if (appface != null && appface.length() > 0) {
                CommonParams.loadImage(context, appface, R.drawable.default_newblogfaceico, couponImageView);
            } else {
                couponImageView.setImageResource(R.drawable.default_newblogfaceico);
            }
            String nickname = cc.getNickname();
            TextView frontNameView = frontViewHolder.nameView;
            // An empty nickname clears the old text from the recycled view.
            if (!TextUtils.isEmpty(nickname)) {
                frontNameView.setText(nickname);
            } else {
                frontNameView.setText("");
            }
            // The honor colour goes through Color.parseColor, which throws
            // IllegalArgumentException on a string it cannot parse. A missing honor or an empty
            // colour falls back to the main text colour, which also resets recycled rows.
            if (cc.getHonor() == null || TextUtils.isEmpty(cc.getHonor().getColor())) {
                StringBuildHelper.setTextColorFromResource(context, R.color.main_text_color, frontViewHolder.nameView);
            } else {
                frontViewHolder.nameView.setTextColor(Color.parseColor(cc.getHonor().getColor()));
            }
            // Mystery entries hide the level.
            if (cc.getMystery() == 1) {
                frontViewHolder.levelView.setVisibility(View.GONE);
            } else {
                frontViewHolder.levelView.setVisibility(View.VISIBLE);
                CommonParams.setLevel(frontViewHolder.levelView, 1, cc.getLevel(), context);
            }
            // The score text is HTML. A fixed label comes first, then the score inside an orange
            // font tag. For example, a score of 1200 shows the label followed by an orange 1200.
            frontViewHolder.numberView.setText(Html.fromHtml(StringBuildHelper.newBuilderWithString("贡献 <font color='#ff5a21'>").append(cc.getSocre()).append("</font>").toString()));
            // Badges show only when the honor has at least one entry; otherwise the container is
            // hidden and keeps any old children unseen.
            if (cc.getHonor() == null || cc.getHonor().getU() == null || cc.getHonor().getU().size() <= 0) {
                frontViewHolder.honorLayout.setVisibility(View.GONE);
            } else {
                frontViewHolder.honorLayout.setVisibility(View.VISIBLE);
                // Clears badges left by a previous bind before adding this entry's, because the
                // row may be recycled.
                frontViewHolder.honorLayout.removeAllViews();
                for (HonorRoom tag : cc.getHonor().getU()) {
                    int width2 = tag.getWidth();
                    // The badge width is half the given width in dp, with integer division done
                    // first. A width of 75 gives 37 dp, not 37.5. The height is fixed at 15 dp,
                    // with a 4 dp gap to the right.
                    LinearLayout.LayoutParams honorParams = new LinearLayout.LayoutParams(ScreenUtil.dip2px((float) (width2 / 2)), ScreenUtil.dip2px(15.0f));
                    honorParams.rightMargin = ScreenUtil.dip2px(4.0f);
                    ImageView honorImage = new ImageView(context);
                    honorImage.setLayoutParams(honorParams);
                    honorImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    frontViewHolder.honorLayout.addView(honorImage);
                    // Glide loads each badge from the honor image URL for the "user" kind and the
                    // badge id. It uses the application context, no placeholder, no fade-in, and a
                    // disk cache of the decoded resource.
                    ToastUtil.glideWith(context.getApplicationContext()).load(ServerUrls.getHonorImageUrl("user", tag.getHid())).placeholder(0).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(honorImage);
                }
            }
        } else {
            // Rows from position 3 on use the compact layout with a numeric rank instead of a
            // badge image.
            BehindViewHolder behindViewHolder;
            if (view == null || !(view.getTag() instanceof BehindViewHolder)) {
                behindViewHolder = new BehindViewHolder();
                rowView = LayoutInflater.from(context).inflate(R.layout.coupon_list_behind_layout, null);
                behindViewHolder.menu = (LinearLayout) rowView.findViewById(R.id.fourmenu);
                behindViewHolder.rankNumView = (TextView) rowView.findViewById(R.id.rankingnum);
                behindViewHolder.avatarView = (ImageView) rowView.findViewById(R.id.userimg);
                behindViewHolder.nameView = (TextView) rowView.findViewById(R.id.fourusergouponname);
                behindViewHolder.honorLayout = (LinearLayout) rowView.findViewById(R.id.four_honor_layout);
                behindViewHolder.levelView = (TextView) rowView.findViewById(R.id.fourusergouponlevle);
                behindViewHolder.numberView = (TextView) rowView.findViewById(R.id.fourusercouponnumber);
                ImageView vipView2 = (ImageView) rowView.findViewById(R.id.fourusergouponvip);
                rowView.setTag(behindViewHolder);
            } else {
                behindViewHolder = (BehindViewHolder) view.getTag();
                rowView = view;
            }
            behindViewHolder.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CouponListAdapter.openCouponDetail(CouponListAdapter.this, cc);
                }
            });
            // Passes position + 1 so the rank counts from one. Position 3, the first row of this
            // layout, gets 4.
            StringBuildHelper.setTextConcat("NO.", position + 1, behindViewHolder.rankNumView);
            ImageView couponImageView2 = behindViewHolder.avatarView;
            String appface2 = cc.getAppface();
            // Same fallback as the front rows: a null or empty face URL shows the default image.
            if (appface2 != null && appface2.length() > 0) {
                CommonParams.loadImage(context, appface2, R.drawable.default_newblogfaceico, couponImageView2);
            } else {
                couponImageView2.setImageResource(R.drawable.default_newblogfaceico);
            }
            String nickname2 = cc.getNickname();
            TextView behindNameView = behindViewHolder.nameView;
            // An empty nickname clears the recycled text here as well.
            if (!TextUtils.isEmpty(nickname2)) {
                behindNameView.setText(nickname2);
            } else {
                behindNameView.setText("");
            }
            if (cc.getHonor() == null || TextUtils.isEmpty(cc.getHonor().getColor())) {
                StringBuildHelper.setTextColorFromResource(context, R.color.main_text_color, behindViewHolder.nameView);
            } else {
                behindViewHolder.nameView.setTextColor(Color.parseColor(cc.getHonor().getColor()));
            }
            // Mystery entries hide the level in this layout too.
            if (cc.getMystery() == 1) {
                behindViewHolder.levelView.setVisibility(View.GONE);
            } else {
                behindViewHolder.levelView.setVisibility(View.VISIBLE);
                CommonParams.setLevel(behindViewHolder.levelView, 1, cc.getLevel(), context);
            }
            behindViewHolder.numberView.setText(Html.fromHtml(StringBuildHelper.newBuilderWithString("贡献 <font color='#ff5a21'>").append(cc.getSocre()).append("</font>").toString()));
            if (cc.getHonor() == null || cc.getHonor().getU() == null || cc.getHonor().getU().size() <= 0) {
                behindViewHolder.honorLayout.setVisibility(View.GONE);
            } else {
                behindViewHolder.honorLayout.setVisibility(View.VISIBLE);
                behindViewHolder.honorLayout.removeAllViews();
                // Badges are built the same way as in front rows, except that Glide gets the
                // adapter's context here.
                for (HonorRoom hid : cc.getHonor().getU()) {
                    int width3 = hid.getWidth();
                    LinearLayout.LayoutParams honorParams2 = new LinearLayout.LayoutParams(ScreenUtil.dip2px((float) (width3 / 2)), ScreenUtil.dip2px(15.0f));
                    honorParams2.rightMargin = ScreenUtil.dip2px(4.0f);
                    ImageView honorImage2 = new ImageView(context);
                    honorImage2.setLayoutParams(honorParams2);
                    honorImage2.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    behindViewHolder.honorLayout.addView(honorImage2);
                    ToastUtil.glideWith(context).load(ServerUrls.getHonorImageUrl("user", hid.getHid())).placeholder(0).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(honorImage2);
                }
            }
        }
        return rowView;
    }

    /**
     * Caches the views of a row at position 3 or later. It is stored in the row's tag so rebinding
     * skips the findViewById lookups.
     */
    public class BehindViewHolder {
        public LinearLayout menu;
        public TextView rankNumView;
        public ImageView avatarView;
        public TextView nameView;
        public LinearLayout honorLayout;
        public TextView levelView;
        public TextView numberView;
    }

    /**
     * Caches the views of one of the first three rows; photoLayout carries the place-specific
     * background set in getView.
     */
    public class FrontViewHolder {
        public RelativeLayout topMenu;
        public ImageView rankIconView;
        public ImageView couponImageView;
        public TextView nameView;
        public LinearLayout honorLayout;
        public TextView levelView;
        public TextView numberView;
        public RelativeLayout photoLayout;
    }

    /**
     * Handles a tap on an entry. When the mystery flag equals 1, it shows a MysteryDialog in place
     * of the profile. Otherwise it logs a "ranking" event under the current Analytics.moduleName,
     * which the pager listener sets to the tab title, with a string built from the entry. It then
     * starts the user info screen with touid and numid extras. requireNonNull fails fast on a null
     * adapter before its context is read.
     */
    public static void openCouponDetail(CouponListAdapter adapter, CouponHttpResponse.CouponClass cc) {
        Objects.requireNonNull(adapter);
        if (cc.getMystery() == 1) {
            new MysteryDialog(adapter.context).show();
        } else {
            Intent intent = new Intent(adapter.context, CCMUserInfoActivity.class);
            Analytics.getInstance().logEvent("ranking", Analytics.moduleName, StringBuildHelper.appendCouponUid(cc, new StringBuilder(), ""));
            intent.putExtra("touid", cc.getUid());
            intent.putExtra("numid", cc.getNumid());
            adapter.context.startActivity(intent);
        }
    }

}
