/*
 * Renders a list of blocked users for an Android list view. Each row shows a round avatar loaded
 * through Glide, the nickname, a sex/age badge, a level badge and a fixed label saying the user is
 * blocked. getView inflates a row only when no recycled view is passed in, caches its child views
 * in a FriendsViewHolder stored as the view tag, and then rebinds the fields from the Friends
 * entry at that position. The list is kept by reference, not copied.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.Friends;

import app.util.ToastUtil;
import app.coroutine.context.CommonParams;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.List;

/**
 * 拉黑用户列表适配器
 * 
 */

public class FriendsAdapter extends BaseAdapter {
    public Context context;
    public List<Friends> friends;

    public FriendsAdapter(List<Friends> friends, Context mContext) {
        this.friends = friends;
        this.context = mContext;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of throwing, but getItem and getView still assume a
        // non-null list.
        return friends != null ? friends.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so they do not follow an entry when the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        FriendsViewHolder holder;
        // A null view means a new row is inflated and its holder is attached; otherwise the holder
        // stored in the tag is reused, so each field below must be set on every call to overwrite
        // the previous row's values.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.follow_fans_item_layout, null);
            holder = new FriendsViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (FriendsViewHolder) view.getTag();
        }
        Friends friend = friends.get(position);
        // The avatar is cropped to a circle and shown without a placeholder image (resource 0) or
        // animation; only the transformed result is kept in the disk cache.
        ToastUtil.glideWith(context).load(friend.getAppface())
                .transform(new CircleCrop(), true)
                .placeholder(0)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.portrait);
        holder.nickname.setText(friend.getNickname());
        CommonParams.setSexAge(holder.age, friend.getSex(), friend.getAge(), context);
        int sex = friend.getSex();
        int wealthLevel = friend.getWealthLevel();
        friend.getCharmLevel();
        // The level badge is styled from the user's sex and wealth level.
        CommonParams.setLevel(holder.level, sex, wealthLevel, context);
        // Every row here is a blocked user, so the sign line is a fixed label; the state icon is
        // hidden but keeps its space (INVISIBLE, not GONE).
        holder.sign.setText("已被你拉黑");
        holder.state.setVisibility(View.INVISIBLE);
        return view;
    }

    public class FriendsViewHolder {
        public ImageView portrait;
        public TextView nickname;
        public TextView age;
        public TextView level;
        public ImageView state;
        public TextView sign;

        /**
         * Looks up the row's child views once at inflation, so recycled rows skip the findViewById
         * calls.
         */
        public FriendsViewHolder(View view) {
            this.portrait = (ImageView) view.findViewById(R.id.follow_and_fans_item_portrait);
            this.nickname = (TextView) view.findViewById(R.id.follow_and_fans_item_nickname);
            this.age = (TextView) view.findViewById(R.id.follow_and_fans_item_age);
            this.level = (TextView) view.findViewById(R.id.follow_and_fans_item_level);
            this.state = (ImageView) view.findViewById(R.id.follow_and_fans_item_state);
            this.sign = (TextView) view.findViewById(R.id.follow_and_fans_item_sign);
            LinearLayout container = (LinearLayout) view.findViewById(R.id.click_container);
        }
    }
}
