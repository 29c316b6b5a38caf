/*
 * Supplies the rows of a friends list: each row shows a circle-cropped avatar, a nickname, a sweet
 * level number and a line of HTML text about the next level. Rows are recycled through a
 * ViewHolder kept as the view's tag, so the child views are looked up only once per inflated row.
 * getCount returns 0 for a null list, but getItem and getView index the list directly, so the list
 * must be non-null and match the count while rows are bound.
 */
package app.live.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.Friends;

import app.util.ToastUtil;

import java.util.List;

/**
 * 我的好友
 */
public class FriendListAdapter extends BaseAdapter {

    public List<Friends> friends;
    public Context context;
    /**
     * Levels below this get the gap-to-next-level text and levels at or above it get maxLevelText;
     * with 10, level 9 shows the gap and level 10 shows the top-level text.
     */
    public int sweetLevelThreshold = 10;
    /**
     * The first %d takes the next level and the second the amount still missing, so both values
     * must be integral; Html.fromHtml renders the font tag as coloured text.
     */
    public String levelGapFormat = "距Lv.%d还差<font color='#ff8b7b'>%d</font>元宝";
    /**
     * Has no placeholders, so String.format ignores the consume value passed with it and returns
     * this text unchanged.
     */
    public String maxLevelText = "已达最高级";

    public FriendListAdapter(List<Friends> friends, Context context) {
        super();
        this.friends = friends;
        this.context = context;
    }

    @Override
    public int getCount() {
        return friends != null ? friends.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Only a fresh row is inflated and its four child views cached in a holder; a recycled row
        // gets its holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.study_friend_list_item_layout, null);
            holder.icon = convertView.findViewById(R.id.study_friend_list_item_icon);
            holder.nickname = convertView.findViewById(R.id.study_friend_list_item_nickname);
            holder.sweetLevel = convertView.findViewById(R.id.study_friend_list_item_qingmidu);
            holder.sign = convertView.findViewById(R.id.study_friend_list_item_sign);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The local shadows the list field, so later lines read one entry rather than the whole
        // list.
        Friends friends = this.friends.get(position);

        ((e.k.a.GlideRequest) ToastUtil.glideWith(context).load(friends.getAppface())
                .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop(), true))
                .placeholder(0).dontAnimate()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                .into(holder.icon);
        holder.nickname.setText(friends.getNickname());
        // Appending an empty string turns the number into text; passing a bare int to setText
        // would be treated as a string resource id.
        holder.sweetLevel.setText(friends.getSweetLevel() + "");
        // Set on every bind so a recycled row always shows the level view, whatever state it was
        // left in.
        holder.sweetLevel.setVisibility(View.VISIBLE);

        String html = friends.getSweetLevel() < sweetLevelThreshold
                ? String.format(levelGapFormat, friends.getNextSweetLevel(), friends.getDiffer())
                : String.format(maxLevelText, friends.getConsume());
        holder.sign.setText(Html.fromHtml(html));

        return convertView;
    }

    public class ViewHolder {
        public ImageView icon;
        public TextView nickname;
        public TextView sweetLevel;
        public TextView sign;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

}
