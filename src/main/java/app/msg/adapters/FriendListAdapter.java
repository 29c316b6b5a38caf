/*
 * Fills a ListView with friends from a list of Friends, with an optional multi-select mode for
 * group sending. getView binds a checkbox, avatar, nickname color, sweet level, sex, age, wealth
 * level, status text and honor badges, and attaches a click handler to the row menu. The checkbox
 * and the click handler both read state from the CloseFriendsFragment reached through the
 * listener, which must be a GroupSendSelectionCallback. That state is its multiSelect flag,
 * selectedFriends map, selectedCount limit, count label and adapter. A tap either opens a
 * one-to-one chat or toggles the friend in selectedFriends and redraws the list.
 */
package app.msg.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.Friends;
import com.melvania.velrerex.bean.HonorRoom;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.avchat.AVChatHelper;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.follow.fragment.GroupSendSelectionCallback;
import app.follow.fragment.CloseFriendsFragment;
import app.util.text.StringBuildHelper;
import app.util.ToastUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import e.k.a.GlideRequest;

import java.util.List;
import java.util.Map;

public class FriendListAdapter extends BaseAdapter {
    public Context context;
    public List<Friends> friends;
    /**
     * Used only after a cast to GroupSendSelectionCallback; a null listener turns off both the
     * checkbox and row taps.
     */
    public FriendItemListener listener;

    public class FriendViewHolder {
        public TextView age;
        public TextView cardTime;
        public CheckBox checkBox;
        public TextView grade;
        public LinearLayout honorContainer;
        public ImageView icon;
        public RelativeLayout menu;
        public TextView nickname;
        public TextView sweetLevel;

        public FriendViewHolder() {
        }
    }

    /**
     * Declares no methods; code here relies on the implementation being a
     * GroupSendSelectionCallback.
     */
    public interface FriendItemListener {
    }

    public FriendListAdapter(List<Friends> list, Context context, FriendItemListener friendItemListener) {
        this.friends = list;
        this.context = context;
        this.listener = friendItemListener;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        List<Friends> list = this.friends;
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
        FriendViewHolder friendViewHolder;
        // Views are found once per inflated row and stored as its tag.
        if (view == null) {
            friendViewHolder = new FriendViewHolder();
            view = LayoutInflater.from(this.context).inflate(R.layout.friend_list_relation_and_normal_item_layout, null);
            friendViewHolder.checkBox = (CheckBox) view.findViewById(R.id.friend_list_item_checkbox);
            friendViewHolder.icon = (ImageView) view.findViewById(R.id.friend_list_item_icon);
            friendViewHolder.nickname = (TextView) view.findViewById(R.id.friend_list_item_nickname);
            friendViewHolder.age = (TextView) view.findViewById(R.id.friend_list_item_ageeee);
            friendViewHolder.grade = (TextView) view.findViewById(R.id.friend_list_item_grade);
            friendViewHolder.sweetLevel = (TextView) view.findViewById(R.id.friend_list_item_qingmidu);
            TextView textView = (TextView) view.findViewById(R.id.friend_list_item_sign);
            friendViewHolder.cardTime = (TextView) view.findViewById(R.id.cardtime);
            friendViewHolder.menu = (RelativeLayout) view.findViewById(R.id.friend_menu);
            friendViewHolder.honorContainer = (LinearLayout) view.findViewById(R.id.riend_list_honor);
            view.setTag(friendViewHolder);
        } else {
            friendViewHolder = (FriendViewHolder) view.getTag();
        }
        final Friends friends = this.friends.get(position);
        FriendItemListener friendItemListener = this.listener;
        boolean selected = false;
        // The checkbox shows only with a listener whose fragment has multiSelect set; a non-null
        // listener of any other type would fail this cast with ClassCastException.
        if (friendItemListener == null || !((GroupSendSelectionCallback) friendItemListener).fragment.multiSelect) {
            friendViewHolder.checkBox.setVisibility(View.GONE);
        } else {
            friendViewHolder.checkBox.setVisibility(View.VISIBLE);
            String uid = friends.getUid();
            Map map = ((GroupSendSelectionCallback) this.listener).fragment.selectedFriends;
            // A box is checked when the uid is a key of selectedFriends; a null map leaves every
            // box unchecked.
            if (map != null && map.containsKey(uid)) {
                selected = true;
            }
            // Setting both states matters on recycled rows, which would otherwise keep the
            // previous friend's tick.
            if (selected) {
                friendViewHolder.checkBox.setChecked(true);
            } else {
                friendViewHolder.checkBox.setChecked(false);
            }
        }
        ((GlideRequest) ToastUtil.glideWith(this.context).load(friends.getAppface()).transform(new CircleCrop(), true)).placeholder(0).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(friendViewHolder.icon);
        friendViewHolder.nickname.setText(friends.getNickname());
        if (friends.getHonor() == null || TextUtils.isEmpty(friends.getHonor().getColor())) {
            friendViewHolder.nickname.setTextColor(Color.BLACK);
        } else {
            friendViewHolder.nickname.setTextColor(Color.parseColor(friends.getHonor().getColor()));
        }
        // Concatenating with an empty string turns the level into text, e.g. 5 becomes "5".
        friendViewHolder.sweetLevel.setText("" + friends.getSweetLevel());
        friendViewHolder.sweetLevel.setVisibility(View.VISIBLE);
        CommonParams.setSexAge(friendViewHolder.age, friends.getSex(), friends.getAge(), this.context);
        TextView gradeView = friendViewHolder.grade;
        int sex = friends.getSex();
        int wealthLevel = friends.getWealthLevel();
        friends.getCharmLevel();
        CommonParams.setLevel(gradeView, sex, wealthLevel, this.context);
        // CommonParams turns beforeSecond into text, and the length of that text picks the branch
        // below.
        String formatBeforeSecond = CommonParams.formatBeforeSecond(friends.getBeforeSecond());
        // An invisible value of 0 shows the time-based status; any other value shows red "unknown
        // status" text.
        if (friends.getInvisible() == 0) {
            // Strings of five or more characters are shown in gray with their last two characters
            // cut, e.g. a seven-character string keeps five. Shorter ones are replaced by green
            // "online".
            if (formatBeforeSecond.length() >= 5) {
                friendViewHolder.cardTime.setText(formatBeforeSecond.substring(0, formatBeforeSecond.length() - 2));
                StringBuildHelper.setTextColorFromResource(this.context, R.color.gray_99, friendViewHolder.cardTime);
            } else {
                StringBuildHelper.setTextColorFromResource(this.context, R.color.color_04da64, friendViewHolder.cardTime);
                friendViewHolder.cardTime.setText("在线");
            }
        } else {
            StringBuildHelper.setTextColorFromResource(this.context, R.color.red, friendViewHolder.cardTime);
            friendViewHolder.cardTime.setText("未知状态");
        }
        // Badges are rebuilt only for a non-empty honor list; clearing first keeps a recycled row
        // from showing its previous friend's badges.
        if (friends.getHonor() != null && friends.getHonor().getU() != null && friends.getHonor().getU().size() > 0) {
            friendViewHolder.honorContainer.setVisibility(View.VISIBLE);
            friendViewHolder.honorContainer.removeAllViews();
            for (HonorRoom honorRoom : friends.getHonor().getU()) {
                // Width is half the honor width in dp, height is 15 dp and the right margin is 4
                // dp.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dip2px((float) (honorRoom.getWidth() / 2)), ScreenUtil.dip2px(15.0f));
                layoutParams.rightMargin = ScreenUtil.dip2px(4.0f);
                ImageView imageView = new ImageView(this.context);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ToastUtil.glideWith(this.context).load(ServerUrls.getHonorImageUrl("user", honorRoom.getHid())).into(imageView);
                friendViewHolder.honorContainer.addView(imageView);
            }
        } else {
            friendViewHolder.honorContainer.setVisibility(View.GONE);
        }
        // Set on every bind, so the captured friend is always this row's current one.
        friendViewHolder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener a tap does nothing, and a friend with an empty uid is ignored
                // as well.
                if (FriendListAdapter.this.listener != null) {
                    GroupSendSelectionCallback groupSendSelectionCallback = (GroupSendSelectionCallback) FriendListAdapter.this.listener;
                    if (!TextUtils.isEmpty(friends.getUid())) {
                        CloseFriendsFragment closeFriendsFragment = groupSendSelectionCallback.fragment;
                        // Without a selection map, or outside multi-select, a tap opens a
                        // one-to-one chat with this friend.
                        if (closeFriendsFragment.selectedFriends == null || !closeFriendsFragment.multiSelect) {
                            AVChatHelper.postP2PMessage(groupSendSelectionCallback.fragment.getActivity(), friends.getUid(), null, friends.getNickname());
                        } else if (friends.isGirl()) {
                            ToastUtil.showToast("不支持给女生群发消息");
                        } else {
                            // A selected friend is removed without any limit check, so deselecting
                            // always works.
                            if (groupSendSelectionCallback.fragment.selectedFriends.containsKey(friends.getUid())) {
                                groupSendSelectionCallback.fragment.selectedFriends.remove(friends.getUid());
                            } else if (groupSendSelectionCallback.fragment.selectedFriends.size() == groupSendSelectionCallback.fragment.selectedCount) {
                                ToastUtil.showToast(StringBuildHelper.newBuilderWithString("单次群发人数最多").append(groupSendSelectionCallback.fragment.selectedCount).append("人").toString());
                            } else {
                                groupSendSelectionCallback.fragment.selectedFriends.put(friends.getUid(), friends);
                            }
                            // The label shows the new count as "(N selected)" after a removal, a
                            // refusal or an addition.
                            groupSendSelectionCallback.fragment.sendManyNum.setText(StringBuildHelper.newBuilderWithString("(已选").append(groupSendSelectionCallback.fragment.selectedFriends.size()).append("人)").toString());
                            // Redrawing the fragment's adapter updates every checkbox to match the
                            // map.
                            groupSendSelectionCallback.fragment.adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        return view;
    }
}
