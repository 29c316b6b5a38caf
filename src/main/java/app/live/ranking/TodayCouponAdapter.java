/*
 * Binds CouponClass ranking entries into rows for CCMUserConsumStarActivity, with a podium layout
 * for positions 0 to 2 and a numbered layout after them. A recycled row is reused only when its
 * tag matches the needed holder type. Podium rows also keep a label view that each bind sets to a
 * fixed caption. Every row shows sex and age, level, avatar, nickname and an HTML value line. A
 * per-row click listener logs an analytics event and opens CCMUserInfoActivity with that entry's
 * ids.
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
import com.melvania.velrerex.bean.CouponHttpResponse;
import com.melvania.velrerex.biz.live.list.CCMUserConsumStarActivity;
import com.melvania.velrerex.my.activity.CCMUserInfoActivity;

import app.core.async.Analytics;
import app.coroutine.context.CommonParams;
import app.util.text.StringBuildHelper;

import java.util.List;

public class TodayCouponAdapter extends BaseAdapter {

    /**
     * Backing rows, held by reference and read on each call; index 0 is drawn as first place.
     */
    public List<CouponHttpResponse.CouponClass> coupons;

    /**
     * Supplies the inflation context, drawables and startActivity for profile clicks.
     */
    public CCMUserConsumStarActivity activity;

    public TodayCouponAdapter(List<CouponHttpResponse.CouponClass> coupons, CCMUserConsumStarActivity activity) {
        this.coupons = coupons;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count tracks the list size when called, so list changes need the adapter to be
        // notified before the next layout.
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, tying an id to an entry only while the order stays the same.
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final so the row's click listener can capture this entry.
        final CouponHttpResponse.CouponClass coupon = coupons.get(position);

        // The top three positions take the podium layout; all others take the numbered one.
        if (position <= 2) {
            TodayCouponTopHolder holder = null;
            // The instanceof check rejects rows inflated for the numbered layout, whose tag is the
            // other holder class, so such a row is replaced by a new podium inflation instead of a
            // failed cast.
            if (convertView != null && convertView.getTag() instanceof TodayCouponTopHolder) {
                holder = (TodayCouponTopHolder) convertView.getTag();
            } else {
                holder = new TodayCouponTopHolder();
                // A null parent means the root's XML layout params are not applied on inflation.
                convertView = LayoutInflater.from(activity).inflate(R.layout.star_list_layout, null);
                holder.menuLayout = (RelativeLayout) convertView.findViewById(R.id.menu);
                holder.rankIcon = (ImageView) convertView.findViewById(R.id.leftimgRanking);
                holder.avatar = (ImageView) convertView.findViewById(R.id.userimg);
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.fourusergouponname);
                holder.sexView = (TextView) convertView.findViewById(R.id.fourusergouponsex);
                holder.levelView = (TextView) convertView.findViewById(R.id.fourusergouponlevle);
                holder.fansView = (TextView) convertView.findViewById(R.id.fansnumber);

                ImageView vipView = (ImageView) convertView.findViewById(R.id.fourusergouponvip);

                holder.avatarLayout = (RelativeLayout) convertView.findViewById(R.id.userimgmenu);
                TextView coupView = (TextView) convertView.findViewById(R.id.weekcousmnumber);

                // Unlike the numbered holder, the podium holder keeps this view so its caption can
                // be set on each bind.
                holder.couponLabel = (TextView) convertView.findViewById(R.id.weekcousm);

                ImageView liangiconView = (ImageView) convertView.findViewById(R.id.liangicon);
                // The holder rides on the tag so a reused row skips these lookups.
                convertView.setTag(holder);
            }

            // Set on every bind, so a podium row shows the same fixed caption whether it was just
            // inflated or recycled.
            holder.couponLabel.setText("今日金券");

            // Each of positions 0, 1 and 2 sets icon, row background and avatar ring together, so
            // reuse between podium ranks leaves no stale styling.
            if (position == 0) {
                holder.rankIcon.setImageDrawable(activity.getResources().getDrawable(
                        R.drawable.rankingnb1));
                holder.menuLayout.setBackgroundResource(R.drawable.star_today_bg1);
                holder.avatarLayout.setBackgroundResource(R.drawable.shape_oval_ffeb45);
            } else if (position == 1) {
                holder.rankIcon.setImageDrawable(activity.getResources().getDrawable(
                        R.drawable.rankingnb2));
                holder.menuLayout.setBackgroundResource(R.drawable.star_today_bg2);
                holder.avatarLayout.setBackgroundResource(R.drawable.shape_oval_cbcbcb);
            } else if (position == 2) {
                holder.rankIcon.setImageDrawable(activity.getResources().getDrawable(
                        R.drawable.rankingnb3));
                holder.menuLayout.setBackgroundResource(R.drawable.star_today_bg3);
                holder.avatarLayout.setBackgroundResource(R.drawable.shape_oval_dbc277);
            }
            // Sex with age, and level, are rendered through CommonParams from the entry's fields.
            CommonParams.setSexAge(holder.sexView, coupon.getSex(), coupon.getAge(),
                    activity);
            CommonParams.setLevel(holder.levelView, coupon.getSex(),
                    coupon.getLevel(), activity);

            ImageView userimgView = holder.avatar;
            String imgurl = coupon.getAppface();
            // No load is started for a null or empty avatar URL, and the image view is left as it
            // is; otherwise the default face drawable serves as placeholder.
            if (imgurl != null && imgurl.length() > 0) {
                CommonParams.loadImage(activity, imgurl,
                        R.drawable.default_newblogfaceico, userimgView);
            }
            final String nickname = coupon.getNickname();
            TextView nameView = holder.nameView;
            // An empty or null nickname leaves the previous text in the name view.
            if (!TextUtils.isEmpty(nickname)) {
                nameView.setText(nickname);
            }

            // The value sits inside a coloured font tag between two fixed words; a value of 35
            // yields "收益 <font color='#ff5a21'>35</font> 积分" before Html.fromHtml styles it.
            String valueHtml = StringBuildHelper.newBuilderWithString("收益 <font color='#ff5a21'>").append(coupon.getValue()).append("</font> 积分").toString();

            TextView fansView = holder.fansView;
            fansView.setText(Html.fromHtml(valueHtml));

        } else {
            TodayCouponOtherHolder holder = null;
            // Same holder-type check, for numbered rows.
            if (convertView != null && convertView.getTag() instanceof TodayCouponOtherHolder) {
                holder = (TodayCouponOtherHolder) convertView.getTag();
            } else {
                holder = new TodayCouponOtherHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.star_fourlist_layout,
                        null);
                holder.menuLayout = (RelativeLayout) convertView.findViewById(R.id.fourmenu);
                holder.rankText = (TextView) convertView.findViewById(R.id.fourleftimgRanking);
                holder.avatar = (ImageView) convertView.findViewById(R.id.fouruserimg);
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.fourusergouponname);
                holder.sexView = (TextView) convertView.findViewById(R.id.fourusergouponsex);
                holder.levelView = (TextView) convertView.findViewById(R.id.fourusergouponlevle);
                holder.fansView = (TextView) convertView.findViewById(R.id.fansnumber);

                ImageView vipView = (ImageView) convertView.findViewById(R.id.fourusergouponvip);

                TextView coupView = (TextView) convertView.findViewById(R.id.weekcousmnumber);

                TextView countView = (TextView) convertView.findViewById(R.id.weekcousm);

                ImageView liangiconView = (ImageView) convertView.findViewById(R.id.liangicon);
                convertView.setTag(holder);
            }

            // Ranks 4 to 6 (positions 3 to 5) get the badge background and white text; from
            // position 6 on, the background is cleared with 0 and the text is black, undoing
            // styling left on a recycled highlighted row.
            if (position <= 5) {
                holder.rankText.setBackgroundResource(R.drawable.today_fourbg);
                holder.rankText.setTextColor(0xffffffff);
            } else {
                holder.rankText.setBackgroundResource(0);
                holder.rankText.setTextColor(0xff000000);
            }
            CommonParams.setSexAge(holder.sexView, coupon.getSex(), coupon.getAge(),
                    activity);
            CommonParams.setLevel(holder.levelView, coupon.getSex(),
                    coupon.getLevel(), activity);
            // Position is zero-based, so position 5 shows "6".
            holder.rankText.setText((position + 1) + "");
            ImageView userimgView = holder.avatar;
            String imgurl = coupon.getAppface();
            if (imgurl != null && imgurl.length() > 0) {
                CommonParams.loadImage(activity, imgurl,
                        R.drawable.default_newblogfaceico, userimgView);
            }
            final String nickname = coupon.getNickname();
            TextView nameView = holder.nameView;
            if (!TextUtils.isEmpty(nickname)) {
                nameView.setText(nickname);
            }
            String valueHtml = StringBuildHelper.newBuilderWithString("收益 <font color='#ff5a21'>").append(coupon.getValue()).append("</font> 积分").toString();

            TextView fansView = holder.fansView;
            fansView.setText(Html.fromHtml(valueHtml));

        }

        // Replaced on each bind so the captured entry always matches the row's current content.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent it = new Intent(activity, CCMUserInfoActivity.class);

                String from = "ranking";
                // Logs under the "ranking" source with a string that
                // StringBuildHelper.appendCouponUid builds from the entry, before the profile
                // activity is started.
                Analytics.getInstance().logEvent(
                        from,
                        Analytics.moduleName,
                        StringBuildHelper.appendCouponUid(coupon, new StringBuilder(), ""));
                // Uid, numid and avatar URL are handed to the profile screen under these extra
                // keys.
                it.putExtra("touid", coupon.getUid());
                it.putExtra("numid", coupon.getNumid());
                it.putExtra("appface", coupon.getAppface());
                activity.startActivity(it);
            }
        });

        return convertView;
    }

    /**
     * View cache for a podium row; its class identifies podium rows when views are recycled.
     */
    public class TodayCouponTopHolder {
        public RelativeLayout menuLayout;
        public ImageView rankIcon;
        public RelativeLayout avatarLayout;
        public ImageView avatar;
        public TextView nameView;
        public TextView sexView;
        public TextView levelView;
        public TextView fansView;
        public TextView couponLabel;
    }

    /**
     * View cache for a numbered row: a text rank instead of the podium icon, and no avatar ring or
     * caption.
     */
    public class TodayCouponOtherHolder {
        public RelativeLayout menuLayout;
        public TextView rankText;
        public ImageView avatar;
        public TextView nameView;
        public TextView sexView;
        public TextView levelView;
        public TextView fansView;
    }
}
