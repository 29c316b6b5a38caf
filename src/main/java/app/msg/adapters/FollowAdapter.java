/*
 * Fills a ListView with followed users from a list of FollowFriends, one row per entry. getView
 * reuses rows through a FollowViewHolder stored as the row's tag. It then loads a round avatar
 * with Glide, colors the nickname by the honor color, and sets sex, age and wealth level through
 * CommonParams. It also shows a mark when the user is a fan too, and rebuilds a strip of honor
 * badge images. The list and context are set once in the constructor.
 */
package app.msg.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.FollowFriends;
import com.melvania.velrerex.bean.HonorRoom;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.util.ToastUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import e.k.a.GlideRequest;

import java.util.List;

public class FollowAdapter extends BaseAdapter {
    public Context context;
    public List<FollowFriends> friends;

    /**
     * Caches the row's child views, found once in the constructor when a row is inflated, so
     * recycled rows skip findViewById.
     */
    public class FollowViewHolder {
        public ImageView avatar;
        public LinearLayout honorContainer;
        public TextView age;
        public TextView level;
        public TextView nickname;
        public ImageView state;
        public TextView sign;

        public FollowViewHolder(View view) {
            this.avatar = (ImageView) view.findViewById(R.id.follow_and_fans_item_portrait);
            this.nickname = (TextView) view.findViewById(R.id.follow_and_fans_item_nickname);
            this.age = (TextView) view.findViewById(R.id.follow_and_fans_item_age);
            this.level = (TextView) view.findViewById(R.id.follow_and_fans_item_level);
            this.state = (ImageView) view.findViewById(R.id.follow_and_fans_item_state);
            this.sign = (TextView) view.findViewById(R.id.follow_and_fans_item_sign);
            this.honorContainer = (LinearLayout) view.findViewById(R.id.follow_list_honor);
        }
    }

    public FollowAdapter(List<FollowFriends> list, Context context) {
        this.friends = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        List<FollowFriends> list = this.friends;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return this.friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        FollowViewHolder followViewHolder;
        // A null view means a new row, which is inflated and given a holder as its tag; otherwise
        // the tag holds the holder made earlier.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.follow_fans_item_layout, null);
            followViewHolder = new FollowViewHolder(view);
            view.setTag(followViewHolder);
        } else {
            followViewHolder = (FollowViewHolder) view.getTag();
        }
        FollowFriends followFriends = this.friends.get(position);
        ((GlideRequest) ToastUtil.glideWith(this.context).load(followFriends.getAppface()).transform(new CircleCrop(), true)).placeholder(0).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(followViewHolder.avatar);
        followViewHolder.nickname.setText(followFriends.getNickname());
        if (followFriends.getHonor() == null || TextUtils.isEmpty(followFriends.getHonor().getColor())) {
            // Black is the default when no honor color is given.
            followViewHolder.nickname.setTextColor(Color.BLACK);
        } else {
            // A non-empty honor color goes to Color.parseColor, which throws
            // IllegalArgumentException for a string it cannot parse.
            followViewHolder.nickname.setTextColor(Color.parseColor(followFriends.getHonor().getColor()));
        }
        // CommonParams fills the age view from sex and age, and the level view from sex and wealth
        // level.
        CommonParams.setSexAge(followViewHolder.age, followFriends.getSex(), followFriends.getAge(), this.context);
        TextView textView = followViewHolder.level;
        int sex = followFriends.getSex();
        int wealthLevel = followFriends.getWealthLevel();
        followFriends.getCharmLevel();
        CommonParams.setLevel(textView, sex, wealthLevel, this.context);
        followViewHolder.sign.setText(followFriends.getIntro());
        // Both branches set the visibility, so recycled rows never keep a stale state.
        if (followFriends.getIsfans() == 0) {
            // An isfans value of 0 hides the mark; any other value shows the matched drawable.
            followViewHolder.state.setVisibility(View.GONE);
        } else {
            followViewHolder.state.setVisibility(View.VISIBLE);
            followViewHolder.state.setImageResource(R.drawable.follow_fans_match);
        }
        // Badges show only when the honor has a non-empty list; otherwise the strip is hidden.
        if (followFriends.getHonor() != null && followFriends.getHonor().getU() != null && followFriends.getHonor().getU().size() > 0) {
            followViewHolder.honorContainer.setVisibility(View.VISIBLE);
            // Clearing first matters because rows are recycled: without it, a reused row would
            // append badges to those of its previous user.
            followViewHolder.honorContainer.removeAllViews();
            for (HonorRoom honorRoom : followFriends.getHonor().getU()) {
                // Each badge is half the honor's width in dp by 15 dp, e.g. a width of 60 gives 30
                // dp, with a 4 dp gap on its right.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dip2px((float) (honorRoom.getWidth() / 2)), ScreenUtil.dip2px(15.0f));
                layoutParams.rightMargin = ScreenUtil.dip2px(4.0f);
                ImageView imageView = new ImageView(this.context);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Each badge image URL is built from the "user" kind and the honor id.
                ToastUtil.glideWith(this.context).load(ServerUrls.getHonorImageUrl("user", honorRoom.getHid())).into(imageView);
                followViewHolder.honorContainer.addView(imageView);
            }
        } else {
            followViewHolder.honorContainer.setVisibility(View.GONE);
        }
        return view;
    }
}
