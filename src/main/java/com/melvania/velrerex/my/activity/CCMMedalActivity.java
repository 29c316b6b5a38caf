/*
 * Shows the honor tags of the user named by the "touid" extra. The title, the button that reopens
 * this screen for the logged-in user, and each row's button text depend on whether that id equals
 * the session uid. onCreate posts to "/v3-1/user/space" and hands the reply, parsed as
 * UserInfoResponse, to MedalResponseCallback with this activity. HonorAdapter reads honorList on
 * every getCount and getView call. Code that replaces its contents must therefore call
 * notifyDataSetChanged on honorAdapter.
 */
package com.melvania.velrerex.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.HonorTag;
import com.melvania.velrerex.bean.http.like.UserInfoResponse;
import com.melvania.velrerex.biz.h5.CCMBannerWebViewActivity;

import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.coroutine.context.CommonParams;
import app.state.SessionState;
import app.util.text.StringBuildHelper;
import app.velrerex.my.ui.MedalResponseCallback;
import app.velrerex.my.ui.MedalRoyalClickListener;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 荣誉勋章Activity
 */
public class CCMMedalActivity extends BaseActivity {

    /**
     * Read from the "touid" extra. It is null when the extra is absent, and the request then sends
     * the text "null", because null + "" yields that string.
     */
    public String targetUid;
    public List<HonorTag> honorList = new ArrayList<>();

    public View listLayout;
    public HonorAdapter honorAdapter;
    public View emptyView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medal_layout);
        this.targetUid = getIntent().getStringExtra("touid");
        TextView title = (TextView) this.findViewById(R.id.top_title);
        this.findViewById(R.id.top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CCMMedalActivity.this.finish();
            }
        });
        this.listLayout = this.findViewById(R.id.activity_medal_list_layout);
        // Opens this same screen again for the logged-in user, whose id is the session uid as a
        // string.
        final View jumpToMyBtn = this.findViewById(R.id.activity_medal_jump_to_my);
        jumpToMyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent medalIntent = new Intent(CCMMedalActivity.this, CCMMedalActivity.class);
                medalIntent.putExtra("touid", SessionState.getInstance().uid + "");
                CCMMedalActivity.this.startActivity(medalIntent);
            }
        });
        ListView listView = (ListView) this.findViewById(R.id.activity_medal_list);
        // Creates the adapter and stores it in honorAdapter in the same expression, so the field
        // is set before any request is sent.
        listView.setAdapter(this.honorAdapter = new HonorAdapter());
        this.emptyView = this.findViewById(R.id.activity_medal_empty);
        this.findViewById(R.id.activity_medal_jump_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the web view with a fixed title, passing the royal event URL in the
                // "hall_master_data" extra.
                Intent intent = new Intent(CCMMedalActivity.this, CCMBannerWebViewActivity.class);
                intent.putExtra("title", "贵族中心");
                intent.putExtra("hall_master_data", ServerUrls.buildHttpsUrl("/event/royal"));
                CCMMedalActivity.this.startActivity(intent);
            }
        });
        // Compares the session uid, turned into text, with targetUid to decide whether this is
        // the user's own page. The title and the jump-to-mine button depend on it.
        if (StringBuildHelper.builderEqualsString(new StringBuilder(), SessionState.getInstance().uid, "", targetUid)) {
            title.setText("我的荣誉");
            jumpToMyBtn.setVisibility(View.GONE);
        } else {
            title.setText("Ta的荣誉");
            jumpToMyBtn.setVisibility(View.VISIBLE);
        }
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("touid", this.targetUid + "");
        // MedalResponseCallback receives this activity, so the views and fields set above must
        // exist before this call.
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/v3-1/user/space"), new RequestParams(params), new MedalResponseCallback(this, UserInfoResponse.class));
    }

    public class HonorAdapter extends BaseAdapter {
        /** The screen the adapter belongs to, for its click listeners. */
        public final CCMMedalActivity activity = CCMMedalActivity.this;

        @Override
        public int getCount() {
            // A null list counts as zero rows rather than throwing.
            if (CCMMedalActivity.this.honorList == null) {
                return 0;
            }
            return CCMMedalActivity.this.honorList.size();
        }

        @Override
        public Object getItem(int position) {
            return CCMMedalActivity.this.honorList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Uses the view-holder pattern: a new row is inflated once and its child views are
            // cached in the tag. A recycled convertView reuses them without another findViewById.
            HonorViewHolder holder = null;
            if (convertView == null) {
                holder = new HonorViewHolder();
                convertView = LayoutInflater.from(CCMMedalActivity.this).inflate(R.layout.medal_item_layout, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.medal_item_icon);
                holder.title = (TextView) convertView.findViewById(R.id.medal_item_title);
                holder.content = (TextView) convertView.findViewById(R.id.medal_item_content);
                holder.jumpButton = (TextView) convertView.findViewById(R.id.medal_item_honor_jump);
                convertView.setTag(holder);
            }else{
                holder=(HonorViewHolder)convertView.getTag();
            }
            HonorTag honorTag = CCMMedalActivity.this.honorList.get(position);
            // The icon URL is built from the "medal" kind and the tag's hid, then loaded into the
            // row's icon.
            ToastUtil.glideWith(CCMMedalActivity.this.getApplicationContext()).load(ServerUrls.getHonorImageUrl("medal", honorTag.getHid()))
                    .into(holder.icon);

            // A null title or explanation leaves that TextView unchanged.
            if (honorTag.getTitle() != null) {
                holder.title.setText(honorTag.getTitle());
            }
            if (honorTag.getExp() != null) {
                holder.content.setText(honorTag.getExp());
            }
            // The hid range 3011 to 3016 is inclusive: 3011 and 3016 show the button, while 3010
            // and 3017 hide it. The button text uses the same own-page check as onCreate, and the
            // click listener receives this adapter.
            if (honorTag.getHid() >= 3011 && honorTag.getHid() <= 3016) {
                holder.jumpButton.setVisibility(View.VISIBLE);
                if (StringBuildHelper.builderEqualsString(new StringBuilder(), SessionState.getInstance().uid, "", targetUid)) {
                    holder.jumpButton.setText("了解我的特权 >");
                } else {
                    holder.jumpButton.setText("我也想成为贵族 >");
                }
                holder.jumpButton.setOnClickListener(new MedalRoyalClickListener(this));
            } else {
                holder.jumpButton.setVisibility(View.GONE);
            }
            return convertView;
        }


        /**
         * Holds the four child views of one row, stored as that row's tag.
         */
        public class HonorViewHolder{
            public ImageView icon;
            public TextView title;
            public TextView content;
            public TextView jumpButton;
        }

    }

}
