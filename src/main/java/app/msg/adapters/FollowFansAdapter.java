/*
 * Fills a ListView with fans from a list of FansFriends and lets the user follow or unfollow them
 * from each row. getView binds the avatar, nickname color, sex, age, level, intro and honor
 * badges. It picks an add or matched icon from the follow flag and sets a click handler that calls
 * sendFollowRequest. That method posts to the follow or cancel endpoint. FollowFansRequestCallback
 * then updates the same FansFriends object and calls notifyDataSetChanged, so the row redraws with
 * the new icon.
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

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.FansFriends;
import com.melvania.velrerex.bean.HonorRoom;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.util.ToastUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import e.k.a.GlideRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class FollowFansAdapter extends BaseAdapter {
    public Context context;
    public List<FansFriends> friends;

    /**
     * Caches the row's child views, including the click area that carries the follow action.
     */
    public class FollowFansViewHolder {
        public ImageView avatar;
        public LinearLayout clickContainer;
        public LinearLayout honorContainer;
        public TextView age;
        public TextView level;
        public TextView nickname;
        public ImageView state;
        public TextView sign;

        public FollowFansViewHolder(View view) {
            this.avatar = (ImageView) view.findViewById(R.id.follow_and_fans_item_portrait);
            this.nickname = (TextView) view.findViewById(R.id.follow_and_fans_item_nickname);
            this.age = (TextView) view.findViewById(R.id.follow_and_fans_item_age);
            this.level = (TextView) view.findViewById(R.id.follow_and_fans_item_level);
            this.state = (ImageView) view.findViewById(R.id.follow_and_fans_item_state);
            this.sign = (TextView) view.findViewById(R.id.follow_and_fans_item_sign);
            this.clickContainer = (LinearLayout) view.findViewById(R.id.click_container);
            this.honorContainer = (LinearLayout) view.findViewById(R.id.follow_list_honor);
        }
    }

    public FollowFansAdapter(List<FansFriends> list, Context context) {
        this.friends = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        List<FansFriends> list = this.friends;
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
        final FollowFansViewHolder followFansViewHolder;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.follow_fans_item_layout, null);
            followFansViewHolder = new FollowFansViewHolder(view);
            view.setTag(followFansViewHolder);
        } else {
            followFansViewHolder = (FollowFansViewHolder) view.getTag();
        }
        // Final so the click listener below can capture this row's friend; each getView call
        // replaces the listener, so a recycled row acts on its current friend.
        final FansFriends fansFriends = this.friends.get(position);
        ((GlideRequest) ToastUtil.glideWith(this.context).load(fansFriends.getAppface()).transform(new CircleCrop(), true)).placeholder(0).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(followFansViewHolder.avatar);
        followFansViewHolder.nickname.setText(fansFriends.getNickname());
        if (fansFriends.getHonor() == null || TextUtils.isEmpty(fansFriends.getHonor().getColor())) {
            // Black is used when no honor color is given.
            followFansViewHolder.nickname.setTextColor(Color.BLACK);
        } else {
            followFansViewHolder.nickname.setTextColor(Color.parseColor(fansFriends.getHonor().getColor()));
        }
        CommonParams.setSexAge(followFansViewHolder.age, fansFriends.getSex(), fansFriends.getAge(), this.context);
        TextView textView = followFansViewHolder.level;
        int sex = fansFriends.getSex();
        int wealthLevel = fansFriends.getWealthLevel();
        fansFriends.getCharmLevel();
        CommonParams.setLevel(textView, sex, wealthLevel, this.context);
        followFansViewHolder.sign.setText(fansFriends.getIntro());
        // The state icon is shown for every fan; only its drawable depends on the follow flag.
        followFansViewHolder.state.setVisibility(View.VISIBLE);
        // A follow value of 0 shows the add icon; any other value, such as 1, shows the matched
        // icon.
        if (fansFriends.getFollow() == 0) {
            followFansViewHolder.state.setImageResource(R.drawable.follow_fans_add);
        } else {
            followFansViewHolder.state.setImageResource(R.drawable.follow_fans_match);
        }
        followFansViewHolder.clickContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap does nothing when follow is 1; 0 sends a follow request, and any other
                // value, such as 2, sends a cancel request.
                if (fansFriends.getFollow() != 1) {
                    if (fansFriends.getFollow() == 0) {
                        FollowFansAdapter.sendFollowRequest(FollowFansAdapter.this, true, fansFriends);
                    } else {
                        FollowFansAdapter.sendFollowRequest(FollowFansAdapter.this, false, fansFriends);
                    }
                }
            }
        });
        // Badges are rebuilt only when the honor has a non-empty list; otherwise the strip is
        // hidden.
        if (!(fansFriends.getHonor() == null || fansFriends.getHonor().getU() == null || fansFriends.getHonor().getU().size() <= 0)) {
            followFansViewHolder.honorContainer.setVisibility(View.VISIBLE);
            // Clearing stops a recycled row from keeping the badges of its previous fan.
            followFansViewHolder.honorContainer.removeAllViews();
            for (HonorRoom honorRoom : fansFriends.getHonor().getU()) {
                // Badge width is half the honor width in dp, e.g. 40 gives 20 dp, with a height of
                // 15 dp and a 4 dp right margin.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dip2px((float) (honorRoom.getWidth() / 2)), ScreenUtil.dip2px(15.0f));
                layoutParams.rightMargin = ScreenUtil.dip2px(4.0f);
                ImageView imageView = new ImageView(this.context);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ToastUtil.glideWith(this.context).load(ServerUrls.getHonorImageUrl("user", honorRoom.getHid())).into(imageView);
                followFansViewHolder.honorContainer.addView(imageView);
            }
        } else {
            followFansViewHolder.honorContainer.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Static and given the adapter explicitly, so the click handler can pass
     * FollowFansAdapter.this; the callback uses that adapter for its refresh and its context.
     */
    public static void sendFollowRequest(FollowFansAdapter adapter, boolean follow, FansFriends fansFriends) {
        // A null adapter fails here with NullPointerException before any request is sent.
        Objects.requireNonNull(adapter);
        String str = "/live/fans/cancel_follow";
        // Starts from the shared common parameters and adds the target uid as follow_uid.
        HashMap session_key_params = CommonParams.getCommonParams();
        // The path defaults to cancel and switches to follow only when follow is true.
        if (follow) {
            str = "/live/fans/follow";
        }
        str = ServerUrls.buildHttpsUrl(str);
        session_key_params.put("follow_uid", fansFriends.getUid());
        // The callback keeps the follow flag and the same FansFriends object, so a successful
        // response updates the row's data in place.
        DeviceRestClient.postWithBuvid(str, new RequestParams(session_key_params), new FollowFansRequestCallback(adapter, HttpBaseResponse.class, follow, fansFriends));
    }
}
