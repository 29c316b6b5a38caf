/*
 * Binds a list of CouponClass ranking entries into rows for CCMUserConsumStarActivity. getView
 * uses a podium layout for the first three positions and a numbered layout for the rest, and
 * reuses a recycled row only when its tag holds the matching holder type. Both kinds of row are
 * filled the same way: sex and age, level, avatar, nickname and an HTML value line. Every bound
 * row gets a click listener that logs an analytics event and opens CCMUserInfoActivity for that
 * entry. The list and the activity are public fields held by reference, so the list is read afresh
 * on every call.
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

public class ConsumStarAdapter extends BaseAdapter {

    /**
     * Backing rows, read directly by getCount, getItem and getView; list order is the displayed
     * rank, since position 0 is drawn as first place.
     */
    public List<CouponHttpResponse.CouponClass> coupons;

    /**
     * Used as the inflation context, the source of drawables and the launcher for the profile
     * screen.
     */
    public CCMUserConsumStarActivity activity;

    public ConsumStarAdapter(List<CouponHttpResponse.CouponClass> coupons, CCMUserConsumStarActivity activity) {
        this.coupons = coupons;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count follows the list size at call time, so the list must not change size without
        // the adapter being notified.
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id stays tied to an entry only while the list order is
        // unchanged.
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The entry is final so the click listener created at the end of this method can capture
        // it.
        final CouponHttpResponse.CouponClass coupon = coupons.get(position);

        // Positions 0 to 2 take the podium layout; every later position takes the numbered layout.
        if (position <= 2) {
            ConsumStarTopHolder holder = null;
            // A recycled row is reused only if its tag is a podium holder; a row built for the
            // numbered layout carries the other holder type, fails this check and is replaced by a
            // fresh inflation rather than being miscast.
            if (convertView != null && convertView.getTag() instanceof ConsumStarTopHolder) {
                holder = (ConsumStarTopHolder) convertView.getTag();
            } else {
                holder = new ConsumStarTopHolder();
                // Inflating with a null parent means the root's XML layout params are not applied
                // to the row.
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

                TextView countView = (TextView) convertView.findViewById(R.id.weekcousm);

                ImageView liangiconView = (ImageView) convertView.findViewById(R.id.liangicon);
                // Storing the holder as the tag lets the next reuse of this row skip the
                // findViewById lookups.
                convertView.setTag(holder);
            }

            // Each podium rank sets its own icon, row background and avatar ring; because
            // positions 0 to 2 all set all three, a recycled podium row never keeps another rank's
            // styling.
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
            // Sex and age, then level, are drawn into their views by CommonParams helpers from the
            // entry's own fields.
            CommonParams.setSexAge(holder.sexView, coupon.getSex(),
                    coupon.getAge(), activity);
            CommonParams.setLevel(holder.levelView, coupon.getSex(),
                    coupon.getLevel(), activity);

            ImageView userimgView = holder.avatar;
            String imgurl = coupon.getAppface();
            // The avatar load is skipped for a null or empty URL, leaving the image view as it is;
            // otherwise the default face drawable is passed along as the placeholder.
            if (imgurl != null && imgurl.length() > 0) {
                CommonParams.loadImage(activity,
                        imgurl, R.drawable.default_newblogfaceico, userimgView);
            }
            final String nickname = coupon.getNickname();
            TextView nameView = holder.nameView;
            // A null or empty nickname leaves the name view's current text unchanged.
            if (!TextUtils.isEmpty(nickname)) {
                nameView.setText(nickname);
            }

            // Wraps the value in a coloured font tag between two fixed labels; a value of 120
            // gives "收益 <font color='#ff5a21'>120</font> 积分", which Html.fromHtml then turns into
            // styled text.
            String valueHtml = StringBuildHelper.newBuilderWithString("收益 <font color='#ff5a21'>").append(coupon.getValue()).append("</font> 积分").toString();

            TextView fansView = holder.fansView;
            fansView.setText(Html.fromHtml(valueHtml));

        } else {
            ConsumStarOtherHolder holder = null;
            // Same recycle check as for podium rows, here for the numbered-row holder.
            if (convertView != null && convertView.getTag() instanceof ConsumStarOtherHolder) {
                holder = (ConsumStarOtherHolder) convertView.getTag();
            } else {
                holder = new ConsumStarOtherHolder();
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

            // Positions 3 to 5, shown as ranks 4 to 6, get the highlighted badge and white text;
            // later positions clear the background with 0 and use black text, which also resets
            // rows recycled from a highlighted position.
            if (position <= 5) {
                holder.rankText.setBackgroundResource(R.drawable.today_fourbg);
                holder.rankText.setTextColor(0xffffffff);
            } else {
                holder.rankText.setBackgroundResource(0);
                holder.rankText.setTextColor(0xff000000);
            }
            CommonParams.setSexAge(holder.sexView, coupon.getSex(),
                    coupon.getAge(), activity);
            CommonParams.setLevel(holder.levelView, coupon.getSex(),
                    coupon.getLevel(), activity);
            // The shown rank is one more than the zero-based position, so position 3 reads "4".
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

        // A new listener is set on every bind so a recycled row opens the entry it now shows, not
        // the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent it = new Intent(activity, CCMUserInfoActivity.class);

                String from = "ranking";
                // The event is logged before the profile screen starts, tagged "ranking" and
                // carrying a string built from the entry by StringBuildHelper.appendCouponUid on
                // an empty builder.
                Analytics.getInstance().logEvent(
                        from,
                        Analytics.moduleName,
                        StringBuildHelper.appendCouponUid(coupon, new StringBuilder(), ""));
                // The profile screen receives the entry's uid, numid and avatar URL as extras
                // under these keys.
                it.putExtra("touid", coupon.getUid());
                it.putExtra("numid", coupon.getNumid());
                it.putExtra("appface", coupon.getAppface());
                activity.startActivity(it);
            }
        });

        return convertView;
    }

    /**
     * Cached views of a podium row; its class is also what marks a recycled view as podium-shaped
     * in getView.
     */
    public class ConsumStarTopHolder {
        public RelativeLayout menuLayout;
        public ImageView rankIcon;
        public RelativeLayout avatarLayout;
        public ImageView avatar;
        public TextView nameView;
        public TextView sexView;
        public TextView levelView;
        public TextView fansView;
    }

    /**
     * Cached views of a numbered row, which has a text rank in place of the podium icon and no
     * avatar ring.
     */
    public class ConsumStarOtherHolder {
        public RelativeLayout menuLayout;
        public TextView rankText;
        public ImageView avatar;
        public TextView nameView;
        public TextView sexView;
        public TextView levelView;
        public TextView fansView;
    }
}
