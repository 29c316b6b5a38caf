/*
 * Feeds a ListView with ranking entries from a CouponClass list. getView picks one of two row
 * layouts by position, fills a holder-tagged view and binds a click that opens that user's
 * profile. The first three positions each get their own medal image, background and avatar ring;
 * from the fourth on, the rank is drawn as a number whose badge style changes after the sixth.
 * Both row kinds share ListView recycling, so each getView rewrites every view field it uses. Sex,
 * age and level text come from CommonParams helpers, and the avatar loads through
 * CommonParams.loadImage with a default image.
 */
package app.live.ranking;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.CouponHttpResponse.CouponClass;
import com.melvania.velrerex.biz.live.list.CCMUserConsumPtionActivity;
import com.melvania.velrerex.my.activity.CCMUserInfoActivity;

import app.core.async.Analytics;
import app.coroutine.context.CommonParams;
import app.util.text.StringBuildHelper;

import java.util.List;

/**
 * Adapter for the contribution ranking list. Rows 0 to 2 use the top-three layout and later rows
 * use the numbered layout.
 */
public class WeekRankAdapter extends BaseAdapter{
	/**
	 * The adapter never sorts, so the order of this list is the order of ranks shown; index 0 is
	 * first place.
	 */
	public List<CouponClass> coupons;//贡献榜数据
	/**
	 * Used as inflation context, resource source and launcher of the profile screen.
	 */
	public CCMUserConsumPtionActivity activity;

	/**
	 * 构造排行榜adapter
	 */
	public WeekRankAdapter(List<CouponClass> coupons, 
			CCMUserConsumPtionActivity activity) {
		// The caller's list is kept by reference, so edits to it need notifyDataSetChanged to
		// appear.
		this.coupons = coupons;
		this.activity = activity;
	}

	/**
	 * get count
	 */
	@Override
	public int getCount() {
		// The list must not be null, and an empty list gives an empty ranking.
		return coupons.size();
	}

	/**
	 * get list item
	 */
	@Override
	public Object getItem(int position) {
		// An index outside the list throws as List.get does.
		return coupons.get(position);
	}

	/**
	 * get list item id
	 */
	@Override
	public long getItemId(int position) {
		// The id equals the position, so it changes whenever rows move.
		return position;
	}

	/**
	 * 得到列表显示
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Captured as final so the click listener built below keeps this row's entry.
		final CouponClass cInfo = coupons.get(position);
		// Example: positions 0 to 2 take this branch; position 3 falls to the numbered layout and
		// shows rank 4.
		if (position<=2) {
			TopRowHolder holder;
			// The two row types share the recycle pool. Checking the tag type avoids a
			// ClassCastException when a view of the other type comes back.
			if (convertView==null || !(convertView.getTag() instanceof TopRowHolder) ) {
				// 实例化holder
				holder=new TopRowHolder();
				// 加载布局
				LayoutInflater minflater = LayoutInflater.from(activity);
				// A null parent means the XML root's layout params are ignored.
				convertView = minflater.inflate(R.layout.today_list_layout, null);
				// Views are looked up once here and kept in the holder, so reused rows skip
				// findViewById.
				holder.menu=(RelativeLayout) convertView.findViewById(R.id.menu);
				holder.rankImage=(ImageView) convertView.findViewById(R.id.leftimgRanking);
				holder.avatar=(ImageView) convertView.findViewById(R.id.userimg);
				holder.nameText=(TextView) convertView.findViewById(R.id.fourusergouponname);
				holder.sexText = (TextView) convertView.findViewById(R.id.fourusergouponsex);
				holder.levelText = (TextView) convertView.findViewById(R.id.fourusergouponlevle);
				TextView		userptionnub=(TextView) convertView.findViewById(R.id.usertodaynumber);
				ImageView		userptionvip=(ImageView) convertView.findViewById(R.id.fourusergouponvip);
				holder.avatarFrame = (RelativeLayout) convertView.findViewById(R.id.userimgmenu);
				holder.valueText=(TextView) convertView.findViewById(R.id.fourusercouponnumber);
				ImageView		liangimg=(ImageView) convertView.findViewById(R.id.liangicon);
				
				// This tag is what the instanceof check tests when the view comes back for reuse.
				convertView.setTag(holder);
			}else {
				holder=(TopRowHolder) convertView.getTag();
			}
			
			// All three visuals are set for each top rank, so a reused top row shows the right
			// badge.
			if (position==0) {
				// Position 0 pairs the first-place medal with its own background and ring colour;
				// positions 1 and 2 swap in their own three resources.
				holder.rankImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.rankingnb1));
				holder.menu.setBackgroundResource(R.drawable.star_today_bg1);
				holder.avatarFrame.setBackgroundResource(R.drawable.shape_oval_ffeb45);
			}else if (position==1) {
				holder.rankImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.rankingnb2));
				holder.menu.setBackgroundResource(R.drawable.star_today_bg2);
				holder.avatarFrame.setBackgroundResource(R.drawable.shape_oval_cbcbcb);
			}else if (position==2) {
				holder.rankImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.rankingnb3));
				holder.menu.setBackgroundResource(R.drawable.star_today_bg3);
				holder.avatarFrame.setBackgroundResource(R.drawable.shape_oval_dbc277);
			}
			
			
			//用户性别与年龄
			CommonParams.setSexAge(holder.sexText, cInfo.getSex(), cInfo.getAge(), activity);
			//用户等级
			CommonParams.setLevel(holder.levelText, cInfo.getSex(), cInfo.getLevel(), activity);
			//用户送礼总金额
			String xiaofei = "消费 <font color='#ff5a21'>" + cInfo.getValue()+"</font> 元宝";
			// The value goes into HTML without escaping, and only the number is coloured.
			holder.valueText.setText(Html.fromHtml(xiaofei));
			
			//设置图片
			ImageView mImageView = holder.avatar;
			String photo = cInfo.getAppface();
			// A missing avatar URL skips loading and shows the default image.
			if (photo != null && photo.length() > 0) {
				// Passes the same default drawable the else branch sets, so both paths share one
				// fallback image.
				CommonParams.loadImage(activity, photo,R.drawable.default_newblogfaceico, mImageView);
			} else {
				mImageView.setImageResource(R.drawable.default_newblogfaceico);
			}
			//设置用户名
			String mNickname = cInfo.getNickname();
			TextView mNicknameText = holder.nameText;
			// An empty nickname clears the reused row's previous name.
			if (!TextUtils.isEmpty(mNickname)) {
				mNicknameText.setText(mNickname);
			} else {
				mNicknameText.setText("");
			}
		}else {
			// Positions 3 and above: the rank is drawn as text rather than a medal image.
			FourRowHolder holder;
			// Falls back to inflating when the reused view belongs to a top row.
			if (convertView==null || !(convertView.getTag() instanceof FourRowHolder) ) {
				// 实例化holder
				holder=new FourRowHolder();
				// 加载布局
				LayoutInflater minflater = LayoutInflater.from(activity);
				convertView = minflater.inflate(R.layout.today_fourlist_layout, null);
				holder.menu=(RelativeLayout) convertView.findViewById(R.id.fourmenu);
				holder.rankText=(TextView) convertView.findViewById(R.id.rankingimg);
				holder.avatar=(ImageView) convertView.findViewById(R.id.fouruserimg);
				holder.nameText=(TextView) convertView.findViewById(R.id.usergouponname);
				holder.sexText = (TextView) convertView.findViewById(R.id.usergouponsex);
				holder.levelText = (TextView) convertView.findViewById(R.id.usergouponlevle);
				// The value view uses the same id on both layouts, so both holders find it the
				// same way.
				holder.valueText=(TextView) convertView.findViewById(R.id.fourusercouponnumber);
				ImageView		userptionvip=(ImageView) convertView.findViewById(R.id.usergouponvip);
				ImageView		liangimg=(ImageView) convertView.findViewById(R.id.liangicon);
				// These three lookups are unused. This one uses the usertodaynumber id on the
				// numbered layout.
				TextView		userptionnub=(TextView) convertView.findViewById(R.id.usertodaynumber);
				convertView.setTag(holder);
			}else {
				holder=(FourRowHolder) convertView.getTag();
			}
			
			// Ranks 4 to 6 get the badge background with white text. Later ranks clear the
			// background, resource 0, and use black text.
			if (position<=5) {
				holder.rankText.setBackgroundResource(R.drawable.today_fourbg);
				holder.rankText.setTextColor(android.graphics.Color.WHITE);
			}else {
				// Example: position 6 is rank 7, the first plain row; the reset matters because a
				// recycled row may still carry a badge from ranks 4 to 6.
				holder.rankText.setBackgroundResource(0);
				holder.rankText.setTextColor(android.graphics.Color.BLACK);
			}
			
			
			//用户性别与年龄
			CommonParams.setSexAge(holder.sexText, cInfo.getSex(), cInfo.getAge(), activity);
			//用户等级
			CommonParams.setLevel(holder.levelText, cInfo.getSex(), cInfo.getLevel(), activity);
			
			
			// The rank shown is position plus one, so position 6 shows "7". The text form avoids
			// setText(int) treating the number as a resource id.
			holder.rankText.setText((position+1)+"");
			//设置图片
			ImageView mImageView = holder.avatar;
			String photo = cInfo.getAppface();
			// Same avatar rule as the top rows: a null or empty URL gives the default image.
			if (photo != null && photo.length() > 0) {
				CommonParams.loadImage(activity, photo, R.drawable.default_newblogfaceico, mImageView);
			} else {
				mImageView.setImageResource(R.drawable.default_newblogfaceico);
			}
			//设置用户名
			String mNickname = cInfo.getNickname();
			TextView mNicknameText = holder.nameText;
			if (!TextUtils.isEmpty(mNickname)) {
				mNicknameText.setText(mNickname);
			} else {
				mNicknameText.setText("");
			}
			//用户送礼总金额
			String xiaofei = "消费 <font color='#ff5a21'>" + cInfo.getValue()+"</font> 元宝";
			// Same markup as the top rows, so the amount has the same colour in both layouts.
			holder.valueText.setText(Html.fromHtml(xiaofei));
		}
		
		
		
		// The listener is rebound on each getView with the current row's data, so clicks on
		// recycled views go to the right user.
		convertView.setOnClickListener(new View.OnClickListener() {
			// Reads cInfo as captured when this row was bound, not the list at click time.
			@Override
			public void onClick(View v) {
				// 个人主页
				Intent goHome = new Intent(activity,
						CCMUserInfoActivity.class);
				// Logging happens before navigation. The helper builds the event value from the
				// coupon entry.
				Analytics.getInstance().logEvent("ranking",
						Analytics.moduleName,
						StringBuildHelper.appendCouponUid(cInfo,
								new StringBuilder(), ""));
				// The profile screen is handed uid, numid and avatar URL under these keys; it must
				// read the same names.
				goHome.putExtra("touid", cInfo.getUid());
				goHome.putExtra("numid", cInfo.getNumid());
				goHome.putExtra("appface", cInfo.getAppface());
				activity.startActivity(goHome);
			}
		});

		// Never null: either the recycled view or one freshly inflated in the chosen branch.
		return convertView;
	}
	/**
	 * holder
	 */
	public class FourRowHolder {
		public RelativeLayout menu;
		/**
		 * Shows position plus one, with a badge or plain style set on every bind.
		 */
		public TextView   rankText;
		public ImageView  avatar;
		public TextView   nameText;
		public TextView   sexText;
		public TextView   levelText;
		public TextView   valueText;
	}

	
	/**
	 * holder
	 */
	public class TopRowHolder {
		/**
		 * Holder of the top-three layout: its type, not the row position, decides whether a
		 * recycled view can be reused; menu is the row background set per rank.
		 */
		public RelativeLayout menu;
		/**
		 * Receives the medal drawable chosen by position.
		 */
		public ImageView   rankImage;
		public ImageView  avatar;
		public TextView   nameText;
		public TextView   sexText;
		public TextView   levelText;
		/**
		 * Ring behind the avatar whose oval colour differs for each of the first three ranks.
		 */
		public RelativeLayout   avatarFrame;
		public TextView valueText;
	}
}
