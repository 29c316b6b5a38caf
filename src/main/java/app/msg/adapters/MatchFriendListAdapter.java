/*
 * BaseAdapter for a ListView of matched friends. getView inflates one row layout and keeps its
 * child views in a FriendViewHolder stored as the row's tag. On every call it binds the friend at
 * that position from the shared list. The list and context are public fields read on each call, so
 * after replacing the list the owner must call notifyDataSetChanged.
 */
package app.msg.adapters;

import e.k.a.GlideRequest;
import app.util.ToastUtil;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.recharge.FriendMatchResponse;

import app.coroutine.context.CommonParams;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.List;

/**
 * Deprecated adapter for the friend match list, using the ViewHolder pattern.
 */
@Deprecated
public class MatchFriendListAdapter extends BaseAdapter {

    /**
     * Read directly by getItem and getView; a position must be below its size.
     */
    public List<FriendMatchResponse.myFriends> friends;
    public Context context;

    public class FriendViewHolder {
        //头像view
        public ImageView icon;
        //昵称view
        public TextView nickname;
        public TextView age;
        public TextView grade;
        //签名view
        public TextView sign;
        public TextView time;
    }

    public MatchFriendListAdapter(List<FriendMatchResponse.myFriends> friends, Context context) {
        this.friends = friends;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reports no rows; other methods assume a non-null list.
        return friends != null ? friends.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids move when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendViewHolder viewHolder;
        View rowView;
        if (convertView == null) {
            viewHolder = new FriendViewHolder();
            // Inflated with a null parent, so the ListView sizes the row rather than the root's
            // XML layout attributes.
            rowView = LayoutInflater.from(context).inflate(R.layout.friend_list_relation_and_normal_item_layout, null);
            viewHolder.icon = (ImageView) rowView.findViewById(R.id.friend_list_item_icon);
            viewHolder.nickname = (TextView) rowView.findViewById(R.id.friend_list_item_nickname);
            viewHolder.age = (TextView) rowView.findViewById(R.id.friend_list_item_ageeee);
            viewHolder.grade = (TextView) rowView.findViewById(R.id.friend_list_item_grade);
            // This view is looked up but never stored or bound.
            TextView qingmidu = (TextView) rowView.findViewById(R.id.friend_list_item_qingmidu);
            viewHolder.sign = (TextView) rowView.findViewById(R.id.friend_list_item_sign);
            viewHolder.time = (TextView) rowView.findViewById(R.id.cardtime);
            // Only the holder is tagged; recycled rows are cast back to FriendViewHolder, so this
            // adapter must not share views with other layouts.
            rowView.setTag(viewHolder);
        } else {
            // A recycled row was made by this method, so its views come from the holder without
            // fresh lookups.
            viewHolder = (FriendViewHolder) convertView.getTag();
            rowView = convertView;
        }
        // Every row refreshes avatar, text, age, level and time, so recycled rows never show stale
        // data.
        FriendMatchResponse.myFriends friend = friends.get(position);
        ((GlideRequest) ToastUtil.glideWith(context).load(friend.getAppface()).transform(new CircleCrop(), true)).placeholder(0).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(viewHolder.icon);
        // Nickname and sign are written as given, even when empty, so a recycled row's old text is
        // always replaced.
        viewHolder.nickname.setText(friend.getNickname());
        viewHolder.sign.setText(friend.getSign());
        CommonParams.setSexAge(viewHolder.age, friend.getSex(), friend.getAge(), context);
        CommonParams.setLevel(viewHolder.grade, friend.getSex(), friend.getLevel(), context);
        // The relative time text comes from the seconds-ago value rather than a timestamp.
        String time = CommonParams.formatBeforeSecond(friend.getBeforeSecond());
        viewHolder.time.setText(time);
        return rowView;
    }
}
