/*
 * Shows one user search result as a single ListView row: avatar, nickname, level, and either a
 * chat button or an animated live badge. Tapping the right-hand area starts a one-to-one chat with
 * a user who is not live. For a user who is live, the tap instead posts a request for their
 * chat-room info, and ChatRoomCallback uses the response to open the live room. Tapping the row
 * opens the user's profile. The click handlers read the searchResult field when tapped, so
 * replacing it changes what later taps use.
 */
package app.recommend.skill;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.SearchResultResponse;
import com.melvania.velrerex.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.melvania.velrerex.biz.search.CCMSearchUserActivity;
import com.melvania.velrerex.my.activity.CCMUserInfoActivity;

import app.avchat.AVChatHelper;
import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.core.async.Analytics;
import app.coroutine.context.CommonParams;
import app.util.text.StringBuildHelper;

import java.util.HashMap;

public class SearchAdapter extends BaseAdapter {

    public CCMSearchUserActivity activity;

    public SearchResultResponse.Search searchResult;

  public SearchAdapter(CCMSearchUserActivity activity, SearchResultResponse.Search search) {
    searchResult = search;
    this.activity = activity;
    }

    /**
     * There is always exactly one row, built from searchResult; getItem returns a constant that is
     * not tied to the result.
     */
    public int getCount() {

        return 1;
    }

    public Object getItem(int position) {
        return 1;
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    public View getView(final int position, View convertView, ViewGroup parent) {

        SearchViewHolder holder;
        final SearchResultResponse.Search data = searchResult;

        // Views are inflated and looked up only when no view is recycled; the holder kept in the
        // view's tag saves repeating the findViewById calls.
        if (convertView == null) {
            holder = new SearchViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.serach_list_item, null);
            holder.menu = convertView.findViewById(R.id.menu);
            holder.rightMenu = convertView.findViewById(R.id.rightmenu);
            holder.avatar = convertView.findViewById(R.id.userimg);
            holder.followButton = convertView.findViewById(R.id.is_follow_btn);
            holder.userName = convertView.findViewById(R.id.user_name);
            holder.levelText = convertView.findViewById(R.id.user_levle);
            holder.animationView = convertView.findViewById(R.id.animation_iv);
            convertView.setTag(holder);
        } else {
            holder = (SearchViewHolder) convertView.getTag();
        }

        String appface = data.getAppface();
        ImageView avatar = holder.avatar;
        // A null or empty avatar url starts no load, so a reused view keeps whatever image it
        // already had.
        if (appface != null && appface.length() > 0) {
            CommonParams.loadImage(activity, appface, R.drawable.default_newblogfaceico, avatar);
        }

        holder.userName.setText(searchResult.getNickname());
        CommonParams.setLevel(holder.levelText, searchResult.getSex(), searchResult.getLevel(), activity);
        if (searchResult.getIsLive() == 0) {
            holder.animationView.setVisibility(View.GONE);
            holder.followButton.setVisibility(View.VISIBLE);
            holder.followButton.setText("聊天");
        } else {
            holder.animationView.setVisibility(View.VISIBLE);
            com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
            builder.setAutoPlayAnimations(true);
            com.facebook.drawee.controller.AbstractDraweeControllerBuilder controllerBuilder = builder.setUri(Uri.parse(StringBuildHelper.newBuilderWithString("res://").append(activity.getPackageName()).append("/").append(R.drawable.webp_live_anim).toString()));
            controllerBuilder.setOldController(holder.animationView.getController());
            com.facebook.drawee.controller.AbstractDraweeController controller = controllerBuilder.build();
            holder.animationView.setController(controller);
            holder.followButton.setVisibility(View.GONE);
        }

        holder.rightMenu.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View arg0) {
                // The live state is read again at tap time: a user who is not live gets a
                // peer-to-peer chat with their uid, and a live user's chat-room info is fetched
                // instead.
                if (searchResult.getIsLive() == 0) {
                    if (TextUtils.isEmpty(String.valueOf(searchResult.getUid()))) {
                        return;
                    }
                    AVChatHelper.startP2PChat(activity, String.valueOf(searchResult.getUid()), null, searchResult.getNickname());
                } else {
                    if (TextUtils.isEmpty(String.valueOf(searchResult.getUid()))) {
                        return;
                    }
                    getChatRoomUserInfo(String.valueOf(searchResult.getUid()));
                }
            }
        });

        holder.menu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Before the profile opens, the tap is logged as an analytics event with the uid,
                // and the uid is passed to the profile screen as the touid extra.
                Intent intent = new Intent(activity,
                        CCMUserInfoActivity.class);
                Analytics.getInstance().logEvent("msg", "search ", "" + searchResult.getUid());
                intent.putExtra("touid", searchResult.getUid());
                activity.startActivity(intent);

            }
        });

        return convertView;
    }

  /**
   * Holds the row's views once they are found, so a recycled convertView can be rebound without
   * lookups.
   */
  public class SearchViewHolder {

        public RelativeLayout menu;
        public LinearLayout rightMenu;
        public TextView followButton;
        public ImageView avatar;
        public TextView userName;
        public TextView levelText;
        public SimpleDraweeView animationView;

    }

    /**
     * Posts the common parameters plus roomid, set to the host's uid, to the chat-room info
     * endpoint; ChatRoomCallback gets this adapter so it can reach the activity when the room data
     * arrives.
     */
    private void getChatRoomUserInfo(String masterUid) {
        HashMap<String, String> map = CommonParams.getCommonParams();
        map.put("roomid", masterUid);
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/room/user_chatroom_info"), new RequestParams(map),
            new ChatRoomCallback(this, ChatRoomUserInfoResponse.class));
    }

}
