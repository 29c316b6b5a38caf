/*
 * Binds a list of ranking entries to two row layouts: the first three positions get a larger
 * podium row with a sized rank badge and a framed photo, and every later position gets a compact
 * row labelled with its rank. Both branches fill the same fields from a CouponClass: avatar,
 * nickname with an optional honor color, level, contribution score and a strip of honor badge
 * images. Tapping a row goes through openUserDetail. That method either shows a MysteryDialog or
 * opens the user profile, using the adapter's context for both.
 */
package app.adapter;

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

import app.core.async.Analytics;
import app.coroutine.context.CommonParams;
import app.util.text.StringBuildHelper;
import app.config.ServerUrls;
import app.util.ToastUtil;
import ui.mystery.MysteryDialog;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * Keeps the caller's list reference rather than a copy, so edits to that list show up after
 * notifyDataSetChanged; getCount and getView read it directly and expect it to be non-null.
 */
public class CouponRankingAdapter extends BaseAdapter {
	public List<CouponHttpResponse.CouponClass> datas;
	public Context context;

	public CouponRankingAdapter(List<CouponHttpResponse.CouponClass> datas, Context context) {
		this.datas = datas;
		this.context = context;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the id, so ids follow list order rather than the entries.
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Final so the click listeners created below can capture this entry.
		final CouponHttpResponse.CouponClass coupon = datas.get(position);
		View view;
		// Positions 0, 1 and 2 take the podium layout; position 3 onward takes the compact layout.
		if (position <= 2) {
			FrontViewHolder frontViewHolder;
			// The adapter declares no view types, so ListView may hand back a recycled row of the
			// other layout; the tag check inflates a fresh row whenever the recycled view's holder
			// is not the kind this branch needs.
			if (convertView == null || !(convertView.getTag() instanceof FrontViewHolder)) {
				frontViewHolder = new FrontViewHolder();
				view = LayoutInflater.from(context).inflate(R.layout.coupon_list_layout, null);
				frontViewHolder.topMenu = view.findViewById(R.id.topmenu);
				frontViewHolder.leftRankImage = view.findViewById(R.id.leftimgRanking);
				frontViewHolder.couponImage = view.findViewById(R.id.couponimg);
				frontViewHolder.text = view.findViewById(R.id.usergouponname);
				frontViewHolder.honorLayout = view.findViewById(R.id.user_honor_layout);
				ImageView sexPic = view.findViewById(R.id.usergouponvip);
				frontViewHolder.levle = view.findViewById(R.id.usergouponlevle);
				frontViewHolder.coponNumeirc = view.findViewById(R.id.usercouponnumber);
				frontViewHolder.photoLayout = view.findViewById(R.id.userinfo_photo_layout);
				view.setTag(frontViewHolder);
			} else {
				view = convertView;
				frontViewHolder = (FrontViewHolder) view.getTag();
			}
			// The same LayoutParams object is edited and then set back, sizing the badge in raw
			// pixels: 110x140 for first place, 100x130 for second and 90x120 for third.
			RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) frontViewHolder.leftRankImage.getLayoutParams();
			if (position == 0) {
				StringBuildHelper.setDrawableFromResource(context, R.drawable.rankingnb1, frontViewHolder.leftRankImage);
				layout.width = 110;
				layout.height = 140;
				frontViewHolder.leftRankImage.setLayoutParams(layout);
				frontViewHolder.photoLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rankingnb1_bg));
			} else if (position == 1) {
				StringBuildHelper.setDrawableFromResource(context, R.drawable.rankingnb2, frontViewHolder.leftRankImage);
				layout.width = 100;
				layout.height = 130;
				frontViewHolder.leftRankImage.setLayoutParams(layout);
				frontViewHolder.photoLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rankingnb2_bg));
			} else if (position == 2) {
				StringBuildHelper.setDrawableFromResource(context, R.drawable.rankingnb3, frontViewHolder.leftRankImage);
				layout.width = 90;
				layout.height = 120;
				frontViewHolder.leftRankImage.setLayoutParams(layout);
				frontViewHolder.photoLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rankingnb3_bg));
			}
			// A new listener is set on every bind because it captures this position's entry; a
			// recycled row would otherwise open the entry it showed before.
			frontViewHolder.topMenu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openUserDetail(CouponRankingAdapter.this, coupon);
				}
			});
			ImageView imageView = frontViewHolder.couponImage;
			String faceAdd = coupon.getAppface();
			// A null or empty avatar address shows the default image directly; otherwise
			// CommonParams.loadImage fetches the avatar with that same default as placeholder.
			if (faceAdd != null && faceAdd.length() > 0) {
                CommonParams.loadImage(context,faceAdd,R.drawable.default_newblogfaceico,imageView);
			} else {
				imageView.setImageResource(R.drawable.default_newblogfaceico);
			}
			String name = coupon.getNickname();
			TextView textView = frontViewHolder.text;
			if (!TextUtils.isEmpty(name)) {
				textView.setText(name);
			}

			// An honor color goes through Color.parseColor, which throws IllegalArgumentException
			// for text it cannot parse. Without one, the text color is reset to main_text_color so
			// a recycled row drops an earlier entry's tint.
			if(coupon.getHonor() != null && !TextUtils.isEmpty(coupon.getHonor().getColor())) {
				frontViewHolder.text.setTextColor(Color.parseColor(coupon.getHonor().getColor()));
			} else {
				StringBuildHelper.setTextColorFromResource(context, R.color.main_text_color, frontViewHolder.text);
			}

			// A mystery value of 1 hides the level; any other value shows it and lets
			// CommonParams.setLevel fill it.
			if (coupon.getMystery() == 1) {
				frontViewHolder.levle.setVisibility(View.GONE);
			} else {
				frontViewHolder.levle.setVisibility(View.VISIBLE);
				CommonParams.setLevel(frontViewHolder.levle, 1, coupon.getLevel(), context);
			}
			// Html.fromHtml renders the prefix and the score inside a font tag, so only the score
			// number takes the orange color.
			frontViewHolder.coponNumeirc.setText(Html.fromHtml(StringBuildHelper.newBuilderWithString("贡献 <font color='#ff5a21'>").append(coupon.getSocre()).append("</font>").toString()));

            // Badges are rebuilt on every bind: removeAllViews clears any left by a recycled row,
            // then one ImageView per HonorRoom is added in list order. A missing or empty list
            // hides the strip instead.
            if(coupon.getHonor() != null && coupon.getHonor().getU() != null && coupon.getHonor().getU().size() > 0) {
                frontViewHolder.honorLayout.setVisibility(View.VISIBLE);
                frontViewHolder.honorLayout.removeAllViews();
                for(HonorRoom honorRoom : coupon.getHonor().getU()) {
                    int width = honorRoom.getWidth();
                    // Half the room's width is taken in integer division before dip2px, so a width
                    // of 61 gives 30 dp; the height is fixed at 15 dp with a 4 dp gap after each
                    // badge.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dip2px(width / 2) , ScreenUtil.dip2px(15));
                    layoutParams.rightMargin = ScreenUtil.dip2px(4);
                    ImageView honorImage = new ImageView(context);
                    honorImage.setLayoutParams(layoutParams);
                    honorImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    frontViewHolder.honorLayout.addView(honorImage);
                    // A placeholder of 0 leaves the view empty until the badge arrives, and the
                    // decoded resource is cached on disk.
                    ToastUtil.glideWith(context).load(ServerUrls.getHonorImageUrl("user", honorRoom.getHid())).placeholder(0).dontAnimate().diskCacheStrategy(
                            DiskCacheStrategy.RESOURCE).into(honorImage);
                }
            } else {
                frontViewHolder.honorLayout.setVisibility(View.GONE);
            }

		} else {
			BehindViewHolder behindViewHolder;
			if (convertView == null || !(convertView.getTag() instanceof BehindViewHolder)) {
				behindViewHolder = new BehindViewHolder();
				view = LayoutInflater.from(context).inflate(R.layout.coupon_list_behind_layout, null);
				behindViewHolder.menuLayout = (LinearLayout) view.findViewById(R.id.fourmenu);
				behindViewHolder.rankingNum = (TextView) view.findViewById(R.id.rankingnum);
				behindViewHolder.couponImageHolder = (ImageView) view.findViewById(R.id.userimg);
				behindViewHolder.textHolder = (TextView) view.findViewById(R.id.fourusergouponname);
				behindViewHolder.honorLayout = view.findViewById(R.id.four_honor_layout);
				ImageView vipPic = (ImageView) view.findViewById(R.id.fourusergouponvip);
				behindViewHolder.levleHolder = (TextView) view.findViewById(R.id.fourusergouponlevle);
				behindViewHolder.coponNumericHolder = (TextView) view.findViewById(R.id.fourusercouponnumber);
				view.setTag(behindViewHolder);
			} else {
				view = convertView;
				behindViewHolder = (BehindViewHolder) view.getTag();
			}

			behindViewHolder.menuLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openUserDetail(CouponRankingAdapter.this, coupon);
				}
			});

			// Ranks are shown one-based, so position 3 is labelled NO.4.
			StringBuildHelper.setTextConcat("NO.", position + 1, behindViewHolder.rankingNum);
			ImageView imageView = behindViewHolder.couponImageHolder;
			String faceAdd = coupon.getAppface();
			if (faceAdd != null && faceAdd.length() > 0) {
                CommonParams.loadImage(context,faceAdd,R.drawable.default_newblogfaceico,imageView);
			} else {
				imageView.setImageResource(R.drawable.default_newblogfaceico);
			}
			String name = coupon.getNickname();
			TextView textView = behindViewHolder.textHolder;
			if (!TextUtils.isEmpty(name)) {
				textView.setText(name);
			}

            if(coupon.getHonor() != null && !TextUtils.isEmpty(coupon.getHonor().getColor())) {
                behindViewHolder.textHolder.setTextColor(Color.parseColor(coupon.getHonor().getColor()));
            } else {
                StringBuildHelper.setTextColorFromResource(context, R.color.main_text_color, behindViewHolder.textHolder);
            }

			if (coupon.getMystery() == 1) {
				behindViewHolder.levleHolder.setVisibility(View.GONE);
			} else {
				behindViewHolder.levleHolder.setVisibility(View.VISIBLE);
				CommonParams.setLevel(behindViewHolder.levleHolder, 1, coupon.getLevel(), context);
			}
			behindViewHolder.coponNumericHolder.setText(Html.fromHtml(StringBuildHelper.newBuilderWithString("贡献 <font color='#ff5a21'>").append(coupon.getSocre()).append("</font>").toString()));

            if(coupon.getHonor() != null && coupon.getHonor().getU() != null && coupon.getHonor().getU().size() > 0) {
                behindViewHolder.honorLayout.setVisibility(View.VISIBLE);
                behindViewHolder.honorLayout.removeAllViews();
                for(HonorRoom honorRoom : coupon.getHonor().getU()) {
                    int width = honorRoom.getWidth();
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dip2px(width / 2) , ScreenUtil.dip2px(15));
                    layoutParams.rightMargin = ScreenUtil.dip2px(4);
                    ImageView honorImage = new ImageView(context);
                    honorImage.setLayoutParams(layoutParams);
                    honorImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    behindViewHolder.honorLayout.addView(honorImage);
                    // This load is tied to the application context, so Glide follows the
                    // application's lifecycle here rather than the screen's.
                    ToastUtil.glideWith(context.getApplicationContext()).load(ServerUrls.getHonorImageUrl("user", honorRoom.getHid())).placeholder(0).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(honorImage);
                }
            } else {
                behindViewHolder.honorLayout.setVisibility(View.GONE);
            }

		}
		return view;
	}

    /**
     * Static so both row listeners can share it; it uses the adapter only for its context. Entries
     * with mystery value 1 get a MysteryDialog instead of a profile. Other entries first log a
     * ranking event carrying the text built by StringBuildHelper.appendCouponUid.
     * CCMUserInfoActivity is then started with the entry's uid and numid as the touid and numid
     * extras.
     */
    public static void openUserDetail(CouponRankingAdapter adapter, CouponHttpResponse.CouponClass coupon) {
        if (coupon.getMystery() == 1) {
            MysteryDialog cpDailog = new MysteryDialog(adapter.context);
            cpDailog.show();
        } else {
            Intent intent = new Intent(adapter.context, CCMUserInfoActivity.class);
            Analytics.getInstance().logEvent( "ranking",Analytics.moduleName, StringBuildHelper.appendCouponUid(coupon, new StringBuilder(), ""));
            intent.putExtra("touid", coupon.getUid());
            intent.putExtra("numid", coupon.getNumid());
            adapter.context.startActivity(intent);
        }
    }


	/**
	 * Views of a compact row, looked up once at inflation and kept as the row's tag.
	 */
	public class BehindViewHolder {
		public LinearLayout menuLayout;
		public TextView rankingNum;// 排名
		public ImageView couponImageHolder;// 头像
		public TextView textHolder;// 用户名
		public TextView levleHolder;
		public TextView coponNumericHolder;
        public LinearLayout honorLayout;
	}

	/**
	 * Views of a podium row: photoLayout takes the place-specific frame background and
	 * leftRankImage the sized rank badge.
	 */
	public class FrontViewHolder {
		public RelativeLayout topMenu;
		public ImageView leftRankImage;
		public ImageView couponImage;
		public TextView text;
		public LinearLayout honorLayout;
		public TextView levle;
		public TextView coponNumeirc;
		public RelativeLayout photoLayout;
	}

}
