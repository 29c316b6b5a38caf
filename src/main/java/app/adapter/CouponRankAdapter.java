/*
 * Binds a ranking list of CouponClass entries to an Android list. getView picks one of three row
 * kinds: an empty-state layout when the list holds a single entry whose uid is -1, a highlighted
 * layout for positions 0 to 2 with a medal image, size and background per place, and a compact
 * layout for later positions that shows a 1-based rank. Both row kinds fill avatar, nickname,
 * honor color, level, score and honor badges in the same way, and both reuse holders kept in the
 * view tag. Tapping a top row calls openUserProfile, which shows a MysteryDialog for mystery users
 * or opens the user info screen.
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

import app.config.ServerUrls;
import app.core.async.Analytics;
import app.coroutine.context.CommonParams;
import app.util.text.StringBuildHelper;
import ui.mystery.MysteryDialog;

import app.util.ToastUtil;

import java.util.List;

public class CouponRankAdapter extends BaseAdapter {

	/**
	 * Read by every getCount and getItem call and kept by reference, so it must be non-null, and a
	 * change to it shows only when the list asks the adapter again.
	 */
	public List<CouponHttpResponse.CouponClass> coupons;
	/**
	 * Used to inflate rows, load images and resources, and start the profile screen or dialog.
	 */
	public Context context;
	/**
	 * Only read by the empty-state test in getView.
	 */
	public static final int POSITION_FIRST = 0;

	public CouponRankAdapter(List<CouponHttpResponse.CouponClass> coupons, Context context) {
		this.coupons = coupons;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A placeholder entry counts as one row, so an empty ranking sent as a single uid -1 entry
		// still yields one row, which shows the empty layout.
		return coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when entries are inserted or removed.
		return position;
	}

	/**
	 * 前三位的view
	 */
	public class FrontViewHolder {

		public RelativeLayout topMenu;// 菜单布局
		public ImageView leftRankingImg;// 首局排名图
		public ImageView couponImg;// 用户头像
		public TextView nameText;// 用户名称
		public LinearLayout honorLayout;// 荣耀馆布局
		public TextView levelText;// 等级
		public TextView scoreText;// 贡献，即积分
		public RelativeLayout photoLayout;// 用户背景布局
	}

	/**
	 * 第四位以后的位置
	 *
	 */
	public class BehindViewHolder {

		public LinearLayout menuLayout;
		public TextView rankingNum;// 排名数字
		public ImageView userImg;// 用户头像
		public TextView nameText;// 用户名称
		public LinearLayout honorLayout;// 荣耀馆布局
		public TextView levelText;// 等级
		public TextView scoreText;// 贡献，即积分
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final CouponHttpResponse.CouponClass coupon = (CouponHttpResponse.CouponClass) getItem(position);
		// 当有一条数据同时用户ID为-1时，说明当前时段排名为空
		if (coupons.size() == 1 && position == POSITION_FIRST && coupon.getUid() == -1) {

			// Nothing tags this view with a holder, so neither holder check below will match it
			// and a row recycled from it is inflated anew.
			View emptyLay = LayoutInflater.from(context).inflate(R.layout.empty_layout, null);
			return emptyLay;
		}
		View view = null;
		// Positions 0, 1 and 2 are the top three places; position 3 and beyond use the compact
		// row.
		if (position <= 2) {
			// 前三位的设置
			FrontViewHolder frontViewHolder = null;
			// The adapter keeps BaseAdapter's single view type, so the list may hand back a row of
			// the other kind; the instanceof check reuses it only when its holder matches and
			// otherwise inflates a new row.
			if (convertView != null && convertView.getTag() instanceof FrontViewHolder) {
				frontViewHolder = (FrontViewHolder) convertView.getTag();
				view = convertView;
			} else {

				frontViewHolder = new FrontViewHolder();
				view = LayoutInflater.from(context).inflate(R.layout.coupon_list_layout, null);
				frontViewHolder.topMenu = (RelativeLayout) view.findViewById(R.id.topmenu);
				frontViewHolder.leftRankingImg = (ImageView) view.findViewById(R.id.leftimgRanking);
				frontViewHolder.couponImg = (ImageView) view.findViewById(R.id.couponimg);
				frontViewHolder.nameText = (TextView) view.findViewById(R.id.usergouponname);
				frontViewHolder.honorLayout = (LinearLayout) view.findViewById(R.id.user_honor_layout);
				frontViewHolder.levelText = (TextView) view.findViewById(R.id.usergouponlevle);
				frontViewHolder.scoreText = (TextView) view.findViewById(R.id.usercouponnumber);
				frontViewHolder.photoLayout = (RelativeLayout) view.findViewById(R.id.userinfo_photo_layout);
				ImageView greenvip = (ImageView) view.findViewById(R.id.usergouponvip);
				view.setTag(frontViewHolder);
			}

			// The medal image's params are edited in place and set back; because rows are reused,
			// each place sets both width and height, in pixels: place 1 gets 110 by 140, place 2
			// gets 100 by 130, and place 3 gets 90 by 120.
			android.widget.RelativeLayout.LayoutParams linearpApParams = (android.widget.RelativeLayout.LayoutParams) frontViewHolder.leftRankingImg
					.getLayoutParams();
			if (position == 0) {
				StringBuildHelper.setDrawableFromResource(context, R.drawable.rankingnb1, frontViewHolder.leftRankingImg);
				linearpApParams.width = 110;
				linearpApParams.height = 140;
				frontViewHolder.leftRankingImg.setLayoutParams(linearpApParams);
				// The background is also set for each of the three places, so a reused row never
				// keeps another place's background.
				frontViewHolder.photoLayout.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.rankingnb1_bg));
			} else if (position == 1) {
				StringBuildHelper.setDrawableFromResource(context, R.drawable.rankingnb2, frontViewHolder.leftRankingImg);
				linearpApParams.width = 100;
				linearpApParams.height = 130;
				frontViewHolder.leftRankingImg.setLayoutParams(linearpApParams);
				frontViewHolder.photoLayout.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.rankingnb2_bg));
			} else if (position == 2) {
				StringBuildHelper.setDrawableFromResource(context, R.drawable.rankingnb3, frontViewHolder.leftRankingImg);
				linearpApParams.width = 90;
				linearpApParams.height = 120;
				frontViewHolder.leftRankingImg.setLayoutParams(linearpApParams);
				frontViewHolder.photoLayout.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.rankingnb3_bg));
			}

			// 个人信息点击事件
			frontViewHolder.topMenu.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// coupon is final, so this listener captures this row's entry; a new listener
					// is set on each bind, so a reused row opens the current entry rather than a
					// former one.
					openUserProfile(coupon);
				}
			});
			//用户头像
			ImageView couponImg1 = frontViewHolder.couponImg;
			String appface = coupon.getAppface();
			// The avatar load is skipped for a null or empty face url.
			if (appface != null && appface.length() > 0) {
				CommonParams.loadImage(context, appface, R.drawable.default_newblogfaceico, couponImg1);
			}
			String nickname = coupon.getNickname();
			TextView textview1 = frontViewHolder.nameText;
			if (!TextUtils.isEmpty(nickname)) {
				textview1.setText(nickname);
			}
			// Color.parseColor throws IllegalArgumentException on a string it cannot parse, such
			// as one with no leading '#'. The else branch resets the default color, which a reused
			// row needs so that it does not keep the previous entry's honor color.
			if (coupon.getHonor() != null && !TextUtils.isEmpty(coupon.getHonor().getColor())) {
				frontViewHolder.nameText.setTextColor(Color.parseColor(coupon.getHonor().getColor()));
			} else {

				TextView nameText = frontViewHolder.nameText;
				StringBuildHelper.setTextColorFromResource(context, R.color.main_text_color, nameText);
			}

			// A mystery value of 1 hides the level; any other value shows it again, which also
			// undoes a hide left behind by a reused row.
			if (coupon.getMystery() == 1) {
				frontViewHolder.levelText.setVisibility(View.GONE);
			} else {
				// 等级设置
				frontViewHolder.levelText.setVisibility(View.VISIBLE);
				CommonParams.setLevel(frontViewHolder.levelText,
						1, coupon.getLevel() , context);
			}

			// 贡献即积分设置
			frontViewHolder.scoreText.setText(Html.fromHtml(StringBuildHelper.newBuilderWithString("贡献 <font color='#ff5a21'>")
					.append(coupon.getSocre()).append("</font>").toString()));
			// The score above is wrapped in a font tag and parsed by Html.fromHtml, so only the
			// number after the label turns orange. Badges show only when the honor has a non-empty
			// u list; otherwise the badge row is hidden.
			if (coupon.getHonor() != null && coupon.getHonor().getU() != null
					&& coupon.getHonor().getU().size() > 0) {
				// 荣耀馆布局处理
				frontViewHolder.honorLayout.setVisibility(View.VISIBLE);
				// Clearing first keeps a reused row from piling this entry's badges onto the last
				// entry's.
				frontViewHolder.honorLayout.removeAllViews();
				for (HonorRoom honorRoom : coupon.getHonor().getU()) {

					// The badge width is halved with integer division before the dp conversion, so
					// a width of 61 gives 30 dp; the height is fixed at 15 dp, with a 4 dp gap on
					// the right.
					int honorWidth = honorRoom.getWidth();

					LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams(
							ScreenUtil.dip2px(honorWidth / 2), ScreenUtil.dip2px(15.0F));

					linParams.rightMargin = ScreenUtil.dip2px(4.0F);

					ImageView memberImg = new ImageView(context);
					memberImg.setLayoutParams(linParams);
					memberImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
					frontViewHolder.honorLayout.addView(memberImg);
					// Each badge image url comes from ServerUrls with the "user" kind and the
					// badge's hid.
					String memberImageUrl = ServerUrls.getHonorImageUrl("user", honorRoom.getHid());

					// Glide loads the badge without animation and keeps the decoded resource in
					// its disk cache.
					ToastUtil.glideWith(context).load(memberImageUrl)
							.placeholder(0).dontAnimate()
							.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(memberImg);

				}

			} else {
				frontViewHolder.honorLayout.setVisibility(View.GONE);
			}
		} else {
			// 第四位以后的设置
			BehindViewHolder behindViewHolder = null;
			// This is the same holder-type check as for the top rows: only a row tagged with a
			// BehindViewHolder is reused.
			if (convertView != null && convertView.getTag() instanceof BehindViewHolder) {
				behindViewHolder = (BehindViewHolder) convertView.getTag();
				view = convertView;
			} else {
				behindViewHolder = new BehindViewHolder();

				view = LayoutInflater.from(context).inflate(R.layout.coupon_list_behind_layout, null);
				behindViewHolder.menuLayout = (LinearLayout) view.findViewById(R.id.fourmenu);
				behindViewHolder.rankingNum = (TextView) view.findViewById(R.id.rankingnum);
				behindViewHolder.userImg = (ImageView) view.findViewById(R.id.userimg);

				behindViewHolder.nameText = (TextView) view.findViewById(R.id.fourusergouponname);
				behindViewHolder.honorLayout = (LinearLayout) view.findViewById(R.id.four_honor_layout);
				behindViewHolder.levelText = (TextView) view.findViewById(R.id.fourusergouponlevle);
				behindViewHolder.scoreText = (TextView) view.findViewById(R.id.fourusercouponnumber);
				ImageView greenvip = (ImageView) view.findViewById(R.id.fourusergouponvip);
				view.setTag(behindViewHolder);
			}
			// 菜单布局设置点击事件
			behindViewHolder.menuLayout.setOnClickListener(new CouponActionClickListener(this, coupon));
			// 排名设置
			StringBuildHelper.setTextConcat("NO.", position + 1, behindViewHolder.rankingNum);

			ImageView couponImg1 = behindViewHolder.userImg;
			String appface = coupon.getAppface();
			if (appface != null && appface.length() > 0) {
				CommonParams.loadImage(context, appface, R.drawable.default_newblogfaceico, couponImg1);
			}
			String nickname = coupon.getNickname();
			TextView textview3 = behindViewHolder.nameText;
			if (!TextUtils.isEmpty(nickname)) {
				textview3.setText(nickname);
			}
			// This follows the same color rule as the top rows, including the reset for reused
			// rows.
			if (coupon.getHonor() != null && !TextUtils.isEmpty(coupon.getHonor().getColor())) {
				behindViewHolder.nameText.setTextColor(Color.parseColor(coupon.getHonor().getColor()));
			} else {

				TextView textview4 = behindViewHolder.nameText;
				StringBuildHelper.setTextColorFromResource(context, R.color.main_text_color, textview4);
			}

			if (coupon.getMystery() == 1) {
				behindViewHolder.levelText.setVisibility(View.GONE);
			} else {
				// 等级设置
				behindViewHolder.levelText.setVisibility(View.VISIBLE);
				CommonParams.setLevel(behindViewHolder.levelText,
						1, coupon.getLevel(), context);
			}

			// 贡献，即积分设置
			behindViewHolder.scoreText.setText(Html.fromHtml(StringBuildHelper.newBuilderWithString("贡献 <font color='#ff5a21'>")
					.append(coupon.getSocre()).append("</font>").toString()));
			if (coupon.getHonor() != null && coupon.getHonor().getU() != null
					&& coupon.getHonor().getU().size() > 0) {
				// 荣耀馆布局处理
				behindViewHolder.honorLayout.setVisibility(View.VISIBLE);
				// The badges are cleared before refilling, as in the top rows.
				behindViewHolder.honorLayout.removeAllViews();
				for (HonorRoom honorRoom1 : coupon.getHonor().getU()) {

					// Sizing matches the top rows: half the width in dp, so 80 gives 40 dp, by 15
					// dp high.
					int honorWidth1 = honorRoom1.getWidth();

					LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams(
							ScreenUtil.dip2px(honorWidth1 / 2), ScreenUtil.dip2px(15.0F));

					linParams.rightMargin = ScreenUtil.dip2px(4.0F);

					ImageView memberImg1 = new ImageView(context);
					memberImg1.setLayoutParams(linParams);
					memberImg1.setScaleType(ImageView.ScaleType.FIT_CENTER);
					behindViewHolder.honorLayout.addView(memberImg1);
					String memberImageUrl = ServerUrls.getHonorImageUrl("user", honorRoom1.getHid());

					// Unlike the top rows, this load is bound to the application context.
					ToastUtil.glideWith(context.getApplicationContext())
							.load(memberImageUrl).placeholder(0)
							.dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(memberImg1);

				}

			} else {
				behindViewHolder.honorLayout.setVisibility(View.GONE);
			}
		}
		// Either a reused row or a freshly inflated and tagged one, filled for this position.
		return view;
	}

	/**
	 * 打开用户
	 *
	 * @param coupon
	 */
	public final void openUserProfile(CouponHttpResponse.CouponClass coupon) {
		/* 神秘人 */
		if (coupon.getMystery() == 1) {
			// Mystery users never reach the profile screen; this dialog is shown instead.
			new MysteryDialog(context).show();
		} else {
			// 普通用户
			Intent localIntent = new Intent(context, CCMUserInfoActivity.class);
			String param = "ranking";
			// An analytics event named ranking is logged with a message built from the entry's uid
			// before the screen opens.
			String message = StringBuildHelper.appendCouponUid(coupon, new StringBuilder(), "");
			Analytics.getInstance().logEvent(param, Analytics.moduleName, message);
			// The profile screen receives the target uid under touid and the avatar url under
			// appface.
			localIntent.putExtra("touid", coupon.getUid());
			localIntent.putExtra("appface", coupon.getAppface());
			context.startActivity(localIntent);
		}
	}
}
