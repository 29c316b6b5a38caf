/*
 * Fills a leaderboard list from the supplied list of CouponClass entries, with the first three
 * positions in a medal-style layout and every later position in a numbered layout. getView picks
 * the layout by position and caches a holder of matching type in the row's tag, so recycled rows
 * skip inflation. A recycled row with the other holder type is inflated afresh. Each row shows sex
 * and age, level, avatar, nickname and spent amount. Tapping a row logs an analytics event and
 * opens the user's profile.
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

public class TodayRankAdapter extends BaseAdapter{
	/**
	 * Read directly by getCount, getItem and getView, so the list must be non-null and stay in
	 * step with what the ListView was last told.
	 */
	public List<CouponClass> coupons;//贡献榜数据
	/**
	 * Serves as inflation context, resource source and image-loading context, and starts the
	 * profile screen on click.
	 */
	public CCMUserConsumPtionActivity activity;

	/**
	 * 构造排行榜adapter
	 */
	public TodayRankAdapter(List<CouponClass> coupons, 
			CCMUserConsumPtionActivity activity) {
		this.coupons = coupons;
		this.activity = activity;
	}

	/**
	 * get count
	 */
	@Override
	public int getCount() {
		return coupons.size();
	}

	/**
	 * get list item
	 */
	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	/**
	 * get list item id
	 */
	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids change whenever entries are inserted or removed.
		return position;
	}

	/**
	 * 得到列表显示
	 */
	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Held final because the click listener below captures it, so a click opens the user bound
		// at this call.
		final CouponClass cInfo = coupons.get(position);
		// Positions 0, 1 and 2 are ranks 1 to 3.
		if (position<=2) {
			TopRowHolder holder;
			// getViewTypeCount is not overridden, so the list may hand back a row of the other
			// layout. The instanceof test forces a fresh inflation then instead of a failing cast
			// at the else branch.
			if (convertView==null || !(convertView.getTag() instanceof TopRowHolder) ) {
				// 实例化holder
				holder=new TopRowHolder();
				// 加载布局
				LayoutInflater minflater = LayoutInflater.from(activity);
				// Inflated with a null parent, so the ListView supplies the layout params when it
				// adds the row.
				convertView = minflater.inflate(R.layout.today_list_layout, null);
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
				
				convertView.setTag(holder);
			}else {
				holder=(TopRowHolder) convertView.getTag();
			}
			
			// Each of the three cases sets all three drawables, so a row recycled from rank 1 to
			// rank 3 shows no leftover gold styling.
			if (position==0) {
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
			// The amount goes into an HTML fragment whose font tag colours only the number.
			// Html.fromHtml turns it into styled text, and getValue is inserted without escaping.
			holder.valueText.setText(Html.fromHtml(xiaofei));
			
			//设置图片
			ImageView mImageView = holder.avatar;
			// An empty or null URL leads to the default drawable rather than a load call.
			String photo = cInfo.getAppface();
			// With no avatar URL, the default image is shown so a recycled row drops the previous
			// user's image.
			if (photo != null && photo.length() > 0) {
				CommonParams.loadImage(activity, photo,R.drawable.default_newblogfaceico, mImageView);
			} else {
				mImageView.setImageResource(R.drawable.default_newblogfaceico);
			}
			//设置用户名
			String mNickname = cInfo.getNickname();
			TextView mNicknameText = holder.nameText;
			// An empty nickname clears the old text from a recycled row.
			if (!TextUtils.isEmpty(mNickname)) {
				mNicknameText.setText(mNickname);
			} else {
				mNicknameText.setText("");
			}
		}else {
			FourRowHolder holder;
			// Same recycling rule as the top rows, now checked against FourRowHolder.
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
				holder.valueText=(TextView) convertView.findViewById(R.id.fourusercouponnumber);
				ImageView		userptionvip=(ImageView) convertView.findViewById(R.id.usergouponvip);
				ImageView		liangimg=(ImageView) convertView.findViewById(R.id.liangicon);
				TextView		userptionnub=(TextView) convertView.findViewById(R.id.fourusercouponnumber);
				convertView.setTag(holder);
			}else {
				holder=(FourRowHolder) convertView.getTag();
			}
			
			// Ranks 4 to 6 (positions 3 to 5) get a filled badge with white text. Later ranks
			// clear the background with resource id 0 and use black text. Both branches set both
			// properties, so recycled rows never keep the wrong style.
			if (position<=5) {
				holder.rankText.setBackgroundResource(R.drawable.today_fourbg);
				holder.rankText.setTextColor(android.graphics.Color.WHITE);
			}else {
				holder.rankText.setBackgroundResource(0);
				holder.rankText.setTextColor(android.graphics.Color.BLACK);
			}
			
			
			//用户性别与年龄
			CommonParams.setSexAge(holder.sexText, cInfo.getSex(), cInfo.getAge(), activity);
			//用户等级
			CommonParams.setLevel(holder.levelText, cInfo.getSex(), cInfo.getLevel(), activity);
			
			
			// Shown rank is one more than the position, so position 3 displays "4".
			holder.rankText.setText((position+1)+"");
			//设置图片
			ImageView mImageView = holder.avatar;
			String photo = cInfo.getAppface();
			if (photo != null && photo.length() > 0) {
				CommonParams.loadImage(activity, photo, R.drawable.default_newblogfaceico, mImageView);
			} else {
				mImageView.setImageResource(R.drawable.default_newblogfaceico);
			}
			//设置用户名
			String mNickname = cInfo.getNickname();
			TextView mNicknameText = holder.nameText;
			// An empty nickname still writes "" so a recycled row drops the previous name.
			if (!TextUtils.isEmpty(mNickname)) {
				mNicknameText.setText(mNickname);
			} else {
				mNicknameText.setText("");
			}
			//用户送礼总金额
			String xiaofei = "消费 <font color='#ff5a21'>" + cInfo.getValue()+"</font> 元宝";
			holder.valueText.setText(Html.fromHtml(xiaofei));
		}
		
		
		
		// A new listener is attached on every bind, replacing the one set for the row's earlier
		// user.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 个人主页
				Intent goHome = new Intent(activity,
						CCMUserInfoActivity.class);
				// The event is logged before the profile activity starts, with the uid text built
				// from the captured row entry.
				Analytics.getInstance().logEvent("ranking",
						Analytics.moduleName,
						StringBuildHelper.appendCouponUid(cInfo,
								new StringBuilder(), ""));
				// The user id, the numid and the avatar URL go to the profile screen under these
				// extra keys.
				goHome.putExtra("touid", cInfo.getUid());
				goHome.putExtra("numid", cInfo.getNumid());
				goHome.putExtra("appface", cInfo.getAppface());
				activity.startActivity(goHome);
			}
		});

		return convertView;
	}
	/**
	 * holder
	 */
	public class FourRowHolder {
		/**
		 * Views of a rank-4-and-below row, cached in the row tag after the first inflation.
		 */
		public RelativeLayout menu;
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
		 * Views of a top-three row: an image replaces the rank number, and avatarFrame holds the
		 * coloured ring behind the avatar.
		 */
		public RelativeLayout menu;
		public ImageView   rankImage;
		public ImageView  avatar;
		public TextView   nameText;
		public TextView   sexText;
		public TextView   levelText;
		public RelativeLayout   avatarFrame;
		public TextView valueText;
	}
}
