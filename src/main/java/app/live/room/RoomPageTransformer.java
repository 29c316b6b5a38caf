/*
 * Uses the pager's transform callbacks to notice when a page settles. It acts only for the page
 * whose view id equals selectedPage, once that page sits at position 0 and selectedPage differs
 * from lastPosition, then records selectedPage as lastPosition so the same settle is handled once.
 * Three cases follow: an out-of-range lastPosition adds the room fragment and attaches the player,
 * a page other than 1 locks swiping and loads the next or previous room, and page 1 unlocks
 * swiping and reattaches the player.
 */
package app.live.room;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.melvania.velrerex.biz.live.CCMRoomPlayerNewActivity;

import java.util.HashMap;
import java.util.Objects;

import app.bridge.DeviceRestClient;
import app.config.ServerUrls;
import app.coroutine.context.CommonParams;
import live.room.state.ChatMessageType;
import live.room.state.RoomState;
import app.support.Logger;
import app.util.text.StringBuildHelper;

public final class RoomPageTransformer implements ViewPager.PageTransformer {
    public final CCMRoomPlayerNewActivity activity;

    public RoomPageTransformer(CCMRoomPlayerNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void transformPage(View view, float position) {
        ViewGroup page = (ViewGroup) view;
        Logger logger = Logger.instance;
        view.getId();
        Objects.requireNonNull(logger);
        if (page.getId() == this.activity.selectedPage) {
            if (position == 0.0f && this.activity.selectedPage != this.activity.lastPosition) {
                // A lastPosition outside 0..playerViews.size() - 1 counts as no earlier page, so
                // the room UI is set up from scratch.
                if (0 > this.activity.lastPosition || this.activity.lastPosition >= this.activity.playerViews.size()) {
                    RoomMainFragment fragment = new RoomMainFragment();
                    fragment.liveInfo = this.activity;
                    FragmentManager fragmentManager = this.activity.getSupportFragmentManager();

                    androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(R.id.room_main_parent, fragment, "roomMainFragment");
                    fragmentTransaction.commit();

                    this.activity.getPlayerLayout().attach(this.activity.fromWindow);
                } else if (this.activity.selectedPage != 1) {
                    this.activity.playerViewPager.setForbiddenHand(true);
                    // With three pages: last 1, selected 2 gives next; last 2, selected 0 wraps
                    // round to next; last 1, selected 0 or last 0, selected 2 gives previous.
                    boolean go2next = (this.activity.selectedPage - 1 == this.activity.lastPosition || (this.activity.lastPosition == 2 && this.activity.selectedPage == 0));
                    this.activity.getPlayerLayout().resetPlayer();

                    // The system notice is added only when a presenter exists; the player is reset
                    // either way.
                    if (this.activity.presenter != null) {
                        this.activity.presenter.resetRoom();
                        this.activity.presenter.addSystemMessage(ChatMessageType.System, "", this.activity.getString(R.string.room_system_title), this.activity.getString(R.string.room_system_msg));
                    }

                    String get_next_chatroom_info = go2next ? ServerUrls.buildHttpsUrl("/live/room/get_next_chatroom_info") : ServerUrls.buildHttpsUrl("/live/room/get_last_chatroom_info");
                    HashMap<String, String> params = CommonParams.getCommonParams();
                    // The reply goes to ChatRoomUserInfoCallback, which refreshes the activity
                    // with the new room's info.
                    DeviceRestClient.postWithBuvid(get_next_chatroom_info,
                            StringBuildHelper.createRequestParams(params, "roomid", RoomState.Holder.INSTANCE.roomId, params),
                            new ChatRoomUserInfoCallback(this.activity, ChatRoomUserInfoResponse.class));
                } else {
                    this.activity.playerViewPager.setForbiddenHand(false);
                    this.activity.getPlayerLayout().attach(this.activity.fromWindow);
                }
                this.activity.lastPosition = this.activity.selectedPage;
            }
        }
    }
}
