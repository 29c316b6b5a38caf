/*
 * Lists the hosts whose go-live push reminder the user can toggle. Each row shows avatar,
 * nickname, level and an on/off icon, where status 0 means on and any other value off. Tapping the
 * row's container flips the holder's switchOn flag and writes the matching status back into the
 * PushLive entry. It then posts the new setting through setPushSwitch and swaps the icon at once,
 * without waiting for the response. PushSettingCallback handles that response.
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
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.PushLiveListResponse;
import com.melvania.velrerex.common.net.HttpBaseResponse;

import app.bridge.DeviceRestClient;
import app.util.ToastUtil;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import app.util.text.StringBuildHelper;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.HashMap;
import java.util.List;

/**
 * 推送开播提醒适配器
 *
 */

public class PushLiveAdapter extends BaseAdapter {
    public Context context;
    public List<PushLiveListResponse.PushLive> pushLives;

    public PushLiveAdapter(List<PushLiveListResponse.PushLive> pushLives, Context mContext) {
        this.pushLives = pushLives;
        this.context = mContext;
    }

    @Override
    public int getCount() {
        return pushLives != null ? pushLives.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return pushLives.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        PushLiveViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.begin_list_layout, null);
            holder = new PushLiveViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (PushLiveViewHolder) view.getTag();
        }
        final PushLiveListResponse.PushLive pushLive = pushLives.get(position);
        ToastUtil.glideWith(context).load(pushLive.getAppface())
                .transform(new CircleCrop(), true)
                .placeholder(0)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.portrait);
        holder.nickname.setText(pushLive.getNickname());
        // The second argument, which FriendsAdapter fills with the user's sex, is fixed at 2 here
        // for every host.
        CommonParams.setLevel(holder.level, 2, pushLive.getLevel(), context);

        // switchOn is stored on the holder so the click handler can flip it from the state this
        // bind displayed.
        if (pushLive.getStatus() == 0){
            holder.switchOn = true;
            StringBuildHelper.setDrawableFromResource(context,R.drawable.on,holder.state);
        } else {
            holder.switchOn = false;
            StringBuildHelper.setDrawableFromResource(context,R.drawable.off,holder.state);
        }

        // The listener is reattached on each bind and replaces the one from the row's previous
        // position. It therefore captures this row's holder and PushLive entry; the final copies
        // are what the anonymous class can capture.
        final PushLiveViewHolder finalHolder = holder;
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开播提醒开关
                finalHolder.switchOn = !finalHolder.switchOn;
                // Keeping the entry's status in step with the toggle makes a later rebind of this
                // position show the new state, e.g. on (0) tapped becomes off (1).
                pushLive.setStatus(finalHolder.switchOn ? 0 : 1);
                setPushSwitch(pushLive.getUid(), finalHolder.switchOn);
                if (finalHolder.switchOn)
                    StringBuildHelper.setDrawableFromResource(context,R.drawable.on,finalHolder.state);
                else
                    StringBuildHelper.setDrawableFromResource(context,R.drawable.off,finalHolder.state);
            }
        });
        return view;
    }

    /**
     * Posts the setting for one host: its uid goes as "roomid" along with the common request
     * params, and status is "0" for on and "1" for off. The reply is parsed as HttpBaseResponse
     * and handled by PushSettingCallback.
     */
    private void setPushSwitch(int uid, boolean switchOn) {
        HashMap params = CommonParams.getCommonParams();
        params.put("roomid", "" + uid);
        if (switchOn){
            params.put("status", "0");
        } else {
            params.put("status", "1");
        }

        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/pushsetting/setLivePush"), new RequestParams(params),
                new PushSettingCallback(PushLiveAdapter.this, HttpBaseResponse.class));
    }

    public class PushLiveViewHolder {
        public ImageView portrait;
        public TextView nickname;
        public TextView level;
        public ImageView state;
        public LinearLayout container;
        public boolean switchOn;

        /**
         * Caches the row's child views; switchOn starts false and each bind sets it.
         */
        public PushLiveViewHolder(View view) {
            this.portrait = (ImageView) view.findViewById(R.id.img_item_portrait);
            this.nickname = (TextView) view.findViewById(R.id.item_nickname);
            this.level = (TextView) view.findViewById(R.id.item_level);
            this.state = (ImageView) view.findViewById(R.id.item_state);
            this.container = (LinearLayout) view.findViewById(R.id.click_container);
        }
    }

}
