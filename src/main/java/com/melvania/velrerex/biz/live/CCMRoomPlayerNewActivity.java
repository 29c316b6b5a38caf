/*
 * Hosts a live-room player in a three-page vertical pager whose middle page is the real
 * RoomPlayerLayout, flanked by two cache layouts, and snaps back to the middle after every swipe.
 * Room details live in the shared RoomState singleton and arrive from the launch intent, a later
 * intent, or a chat-room info request. The launch intent fills RoomState directly, while the other
 * two go through updateRoomInfo, which tears down the old room, refills the state and refreshes
 * the player surface. Lifecycle callbacks forward to the middle layout and the shared
 * PlayerManager. When the room is reopened from the floating window, chat setup is skipped and
 * messages buffered in RoomState are replayed instead.
 */
package com.melvania.velrerex.biz.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.commonLib.ContextApplication;
import com.gyf.immersionbar.ImmersionBar;
import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.HallMasterData;
import com.melvania.velrerex.bean.RoomHonor;
import com.melvania.velrerex.bean.http.chatroom.ChatRoomUserInfoResponse;
import com.melvania.velrerex.biz.live.room.view.main.RoomPlayerCacheLayout;
import com.melvania.velrerex.biz.live.room.view.main.RoomPlayerLayout;
import com.melvania.velrerex.biz.live.room.view.main.RoomVerticalViewPager;
import com.melvania.velrerex.common.net.HttpBaseResponse;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import app.coroutine.context.CommonParams;
import app.state.SessionState;
import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.bridge.LegacyJsonResponseHandler;
import app.support.Logger;
import app.support.PrefsStore;
import app.media.player.PlayerManager;
import app.live.room.ActionRunnable;
import app.live.room.ChatRoomManager;
import app.live.room.HideBannerClickListener;
import app.live.room.RoomFragment;
import app.live.room.RoomPageTransformer;
import app.live.room.SendSystemMessageTask;
import app.live.roomdialog.LiveEndDialog;
import app.live.roomdialog.LiveKickedDialog;
import app.live.lianmai.manager.LianMaiApplyDialog;
import live.room.state.ChatMessageType;
import live.room.state.RoomState;
import app.core.async.Scene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CCMRoomPlayerNewActivity extends CCMRoomBaseNewActivity {

    public final static int DEFAULT_INDEX = 0;

    /**
     * Starts at 1, the middle page, matching the initial setCurrentItem(1) in initViews;
     * onPageSelected overwrites it with whatever page a swipe lands on.
     */
    public int selectedPage = 1;
    /**
     * When true, parseIntent leaves the chat manager and RoomState untouched, setSelfInfo replays
     * buffered messages instead of entering the room, and isPlaybackMode reports it.
     */
    public boolean fromWindow; /**标识是否悬浮窗过来*/

    public RoomVerticalViewPager playerViewPager;
    /**
     * Order matters: index 0 is the previous cache page, 1 the live player, 2 the next cache page,
     * and getPlayerLayout casts index 1.
     */
    public ArrayList<View> playerViews = new ArrayList<>();
    public int lastPosition = -1;
    public View guideView;
    public LiveKickedDialog kickedDialog;
    public LiveEndDialog errorDialog;

    /**
     * Serves as both adapter and page listener; its constructor registers itself on
     * playerViewPager, so that field must already be assigned, as initViews does.
     */
    public class PlayerPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
        public ArrayList<View> pageViews = new ArrayList<>();

        public PlayerPagerAdapter(ArrayList<View> src) {
            // Holds the same View objects as playerViews, so pages shown are the very layouts the
            // activity controls.
            pageViews.addAll(src);

            playerViewPager.setOnPageChangeListener(this);
            playerViewPager.setAdapter(this);
        }

        /**
         * Pages are never removed; the views stay in pageViews and are reused by instantiateItem.
         */
        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View wrapper = pageViews.get(position);
            // A view may have only one parent, so it is detached from any earlier container first;
            // addView would otherwise throw IllegalStateException.
            if (wrapper.getParent() != null) {
                ((ViewGroup) wrapper.getParent()).removeView(wrapper);
            }
            // Page views get ids equal to their positions, 0, 1 and 2.
            wrapper.setId(position);
            container.addView(wrapper);

            return wrapper;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return (view == object);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // 停止滑动后回到中间的播放页
            if (state == RoomVerticalViewPager.SCROLL_STATE_IDLE) {
                // Once a swipe settles on page 0 or 2, the pager jumps back to page 1 without
                // animation, so the live player is centred again with a neighbour on each side for
                // the next swipe.
                playerViewPager.setCurrentItem(1, false);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            selectedPage = position;

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_player_layout_new;
    }

    @Override
    public int getRoomType() {
        // Same value that onCreate stores in roomType.
        return 1;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Assigned before super.onCreate so the value is already set for anything the base class
        // runs during creation.
        roomType = 1;
        super.onCreate(bundle);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, flagging the player layout that this exit was user-driven.
        getPlayerLayout().setManualExit(true);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Suspends the middle layout and hides the shared player view; onResume resumes the
        // layout.
        getPlayerLayout().suspend();

        PlayerManager.getInstance().hidePlayView();
    }
    public RoomPlayerLayout getPlayerLayout() {
        // Requires initViews to have run; on an empty list ArrayList.get(1) throws
        // IndexOutOfBoundsException.
        return (RoomPlayerLayout)playerViews.get(1);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Failures while resuming are printed and swallowed, so the activity keeps running.
        try{
            getPlayerLayout().resume();
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    public void initViews() {
        playerViewPager = (RoomVerticalViewPager) findViewById(R.id.room_player_view_pager);
        // With a limit of 2 and only three pages, all three stay instantiated whichever page is
        // current.
        playerViewPager.setOffscreenPageLimit(2);
        playerViewPager.setPageTransformer(false, new RoomPageTransformer(this));
        RoomPlayerCacheLayout previousPlayerWrapper = new RoomPlayerCacheLayout(this);
        playerViews.add(previousPlayerWrapper);
        RoomPlayerLayout playerWrapper = new RoomPlayerLayout(this);
        // Only the live layout reports back to this activity; the cache layouts get no listener.
        playerWrapper.setOnProxyListener(this);
        playerViews.add(playerWrapper);
        RoomPlayerCacheLayout nextPlayerWrapper = new RoomPlayerCacheLayout(this);
        playerViews.add(nextPlayerWrapper);

        // The instance is not stored; its constructor has already attached it to the pager.
        new PlayerPagerAdapter(playerViews);
        playerViewPager.setCurrentItem(1, false);

        guideView = findViewById(R.id.new_speed_chat_view_guide);
        guideView.setOnClickListener(new HideBannerClickListener(this));
        // The guide shows once: the live_chat_tips flag defaults to true and is written false on
        // first display, so later launches hide it.
        PrefsStore prefsStore = new PrefsStore(this, "file_settings");
        boolean showGuideView = (boolean)prefsStore.get("live_chat_tips", true);
        if(showGuideView){
            guideView.setVisibility(View.VISIBLE);
            prefsStore.put("live_chat_tips", false);
        } else {
            guideView.setVisibility(View.GONE);
        }
    }

    @Override
    public void parseIntent(Intent intent) {
        Bundle bundle;
        // A null intent or missing bundle just returns, while a bundle without room data finishes
        // the activity.
        if(intent == null || (bundle = intent.getBundleExtra("hall_master_bundle")) == null){
            return ;
        }
        HallMasterData hallMasterData = (HallMasterData) bundle.getSerializable("hall_master_data");
        if(hallMasterData == null){
            finish();
            return;
        }
        fromWindow = intent.getBooleanExtra("fromWindow", false);
        RoomState roomState = RoomState.Holder.INSTANCE;
        // An open floating window is hidden; if it belongs to the same room, entry is treated as
        // coming from the window so its chat session is kept.
        if(roomState.floatingShown){
            if(roomState.floatingWindow != null){
                roomState.hideFloatingWindow(this);
            }
            // Appending "" turns the numeric room id into a string, e.g. 1024 becomes "1024", to
            // compare with the stored string id.
            if((hallMasterData.getRoomid()+"").equals(roomState.roomId)){
                fromWindow = true;
            }
        }

        //如果是悬浮窗进来的不用初始化
        if(!fromWindow){
            // Fresh entry: attach the chat manager to this activity and clear leftover state
            // before filling it.
            ChatRoomManager.InstanceHolder.INSTANCE.attach(this);
            roomState.reset();
            // masterId gets the nickname (its name differs from what it holds). Every writer and
            // reader must keep this same mapping, as updateRoomInfo does.
            roomState.appFace = hallMasterData.getAppface(); //主播头像
            roomState.masterId = hallMasterData.getNickname(); //主播昵称
            roomState.roomBackground = hallMasterData.getRoombg(); //房间封面
            roomState.roomId = hallMasterData.getRoomid()+""; //房间id
            roomState.chatRoomId = hallMasterData.getChatRoomid(); //聊天室id
            roomState.pullStreamUrl = hallMasterData.getPull_stream();
        }
    }



    @Override
    public boolean isPlaybackMode() {
        return fromWindow;
    }

    @Override
    public void onCustomEvent(String account, String eventBody) {
        Logger.getInstance().logDebug("dev","dev p2p msg="+eventBody);
        // Posted to the main thread; if mainHandler is null the event is dropped.
        SendSystemMessageTask task = new SendSystemMessageTask(CCMRoomPlayerNewActivity.this, account, eventBody);
        if(mainHandler != null){
            mainHandler.post(task);
        }
    }

    @Override
    public void showErrorToast(String msg) {
        if (errorDialog == null) {
            // Integer.valueOf parses the stored string id and throws NumberFormatException for
            // null or non-numeric text. The dialog is built once and reused, so it keeps the room
            // values present at first creation.
            errorDialog = new LiveEndDialog(this, Integer.valueOf(RoomState.Holder.INSTANCE.roomId)
                    , RoomState.Holder.INSTANCE.appFace
                    , RoomState.Holder.INSTANCE.masterId);
            errorDialog.setCancelable(false);
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.roomController = this;
        }
        try {
            // A failure to show is only logged; pausing and releasing the room still follow.
            errorDialog.show();
        }catch (Exception e){
            Logger.getInstance().log("LiveEndDialog error = " + e.toString());
        }
        getPlayerLayout().pause();


        releaseRoom();
    }

    @Override
    public void showTopNotice(String msg) {
        if (kickedDialog == null) {
            kickedDialog = new LiveKickedDialog(this);
            kickedDialog.setCancelable(false);
            kickedDialog.setCanceledOnTouchOutside(false);
            kickedDialog.roomController = this;
        }
        // The title is replaced with the latest message on every call.
        kickedDialog.titleView.setText(msg);
        kickedDialog.show();
        getPlayerLayout().pause();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly rather than deferring to super.onBackPressed.
        finish();
    }

    /**
     * Pause playback, release the room, then close, in that order.
     */
    @Override
    public void onRoomOffline() {
        getPlayerLayout().pause();

        releaseRoom();
        finish();

    }

    @Override
    public void setSelfInfo(int pollFrequency, int rId, int rType,
                               String userId, String avatar, int pretty_identity, String iden_ed, ChatRoomUserInfoResponse.EffectRank effect_rank, RoomHonor honors,
                               int level, int fromHiid, String registerChannel, int masterId,int undisturbed) {
        super.setSelfInfo(pollFrequency,
                rId, rType, userId, avatar, pretty_identity, iden_ed, effect_rank,honors,
                level, fromHiid, registerChannel, masterId,undisturbed);
        // Path choice after the base class stores the user data: a fresh entry with pollFrequency
        // 5 starts history polling, one with 0 enters the chat room; a floating-window entry skips
        // both and calls onEnterSucceeded(null) to replay buffered messages.
        if(!fromWindow){
            if(pollFrequency > 0) {
                ChatRoomManager.InstanceHolder.INSTANCE.startHistoryPolling(pollFrequency);
            } else {
                ChatRoomManager.InstanceHolder.INSTANCE.enterRoom(rId,
                        rType, userId, avatar, pretty_identity, iden_ed, effect_rank, honors, level, fromHiid, registerChannel, masterId);
            }
        } else {
            onEnterSucceeded(null);
        }
    }

    @Override
    public void onPrivateMessage(String roomId) {
        // Common parameters plus the target room id are posted to the chat-room user info
        // endpoint.
        HashMap<String, String> param = CommonParams.getCommonParams();
        param.put("roomid", roomId);
        RequestParams requestParams = new RequestParams(param);
        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/live/room/user_chatroom_info"), requestParams, new LegacyJsonResponseHandler(ChatRoomUserInfoResponse.class) {


            @Override
            public void onSuccess(HttpBaseResponse response) {
                // Cleared on both success and failure, so the request never leaves the activity
                // paused.
                isPaused = false;
                // Only a result of 1 with non-null data switches rooms; anything else leaves the
                // current room as it is.
                if(response.getResult() == 1){
                    ChatRoomUserInfoResponse ccmPrivateResponse = (ChatRoomUserInfoResponse) response;
                    if(ccmPrivateResponse.getData() != null){
                        ChatRoomUserInfoResponse.ChatRoomUserInfo chatRoomUserInfo = ccmPrivateResponse.getData();
                        // Icon maps to appFace, name to masterId and pushStream to pullStreamUrl;
                        // updateRoomInfo releases the current room first.
                        updateRoomInfo(
                                chatRoomUserInfo.getMasterIcon(),
                                chatRoomUserInfo.getMasterName(),
                                chatRoomUserInfo.getRoombg(),
                                chatRoomUserInfo.getRoomid()+"",
                                chatRoomUserInfo.getChatRoomid(),
                                chatRoomUserInfo.getPushStream());
                        // The presenter, when present, must be a RoomFragment; it is cleared,
                        // given a system notice and shown the new host avatar.
                        if(presenter != null){
                            ((RoomFragment) presenter).resetRoom();
                            ((RoomFragment) presenter).addSystemMessage(ChatMessageType.System, "", CCMRoomPlayerNewActivity.this.getString(R.string.room_system_title), CCMRoomPlayerNewActivity.this.getString(R.string.room_system_msg));
                            ((RoomFragment) presenter).setRoomAvatar(RoomState.Holder.INSTANCE.appFace, RoomState.Holder.INSTANCE.masterId);
                        }



                        // Online list and room info reload only after RoomState holds the new
                        // room.
                        loadOnlineList();
                        handleRoomInfoResponse(response);
                    }

                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                isPaused = false;
            }
        });
    }


    //开始连麦
    @Override
    public void onLinkMicStart(String param) {
        // Shows the apply dialog with type 4, has the layout join the conference, then releases
        // the shared player.
        new LianMaiApplyDialog(this, 4).show();
         if(getPlayerLayout() != null){
             getPlayerLayout().onClickJoinConference(param);

             PlayerManager.getInstance().release();
          }

         if (null != presenter)
            ((RoomFragment) presenter).onClickJionConference(param);
    }

    //连麦结束
    @Override
    public void onLinkMicStop() {
        // Reverses onLinkMicStart: the layout leaves the conference, and PlayerManager is
        // initialised again and bound back to the layout as its view callback.
        if(getPlayerLayout() != null){
             getPlayerLayout().onClickLeaveConference();
            PlayerManager.getInstance().init(ContextApplication.appContext, false);
            PlayerManager.getInstance().setViewCallback(getPlayerLayout(),true);
        }
    }


    @Override
    public boolean isLinking() {

        boolean isLinking = false;
        if(getPlayerLayout() != null){

            // The linking state is whatever isTraceLess reports for the live layout.
            isLinking = getPlayerLayout().isTraceLess();
        }
        return isLinking;
    }

    @Override
    public void loadUserInfo() {
        // Loads the online list before the base user info.
        loadOnlineList();

        super.loadUserInfo();

    }

    @Override
    public void onRefreshRequested() {
        // Posted to the main thread; dropped when mainHandler is null.
        ActionRunnable refreshTask = new ActionRunnable(this);
        if(mainHandler != null){
            mainHandler.post(refreshTask);
        }
    }

    @Override
    public void onTopUserChanged(Integer value) {
        // 0 pauses the layout, 1 prepares the shared player with null, other values do nothing. A
        // null Integer throws NullPointerException when unboxed for the comparison.
        if (value == 0) {
            getPlayerLayout().pause();
        } else if (value == 1) {
            PlayerManager.getInstance().prepare(null);
        }
    }

    @Override
    public void onResumeRoom() {
        ((RoomFragment) presenter).setRoomAvatar(RoomState.Holder.INSTANCE.appFace, RoomState.Holder.INSTANCE.masterId);

        loadOnlineList();
        // Calls the base loadUserInfo directly, since this class's override would load the online
        // list a second time.
        super.loadUserInfo();
    }

    @Override
    public void onEnterSucceeded(EnterChatRoomResultData data) {
        // Only floating-window entries replay buffered messages; a fresh entry does nothing here.
        if(fromWindow){
            speakFlag = true;
            List<ChatRoomMessage> messages = RoomState.Holder.INSTANCE.chatMessages;

            {
                if(messages != null && !messages.isEmpty()){
                    final ChatRoomManager chatRoomManager = ChatRoomManager.InstanceHolder.INSTANCE;
                    // An exception from any message ends the loop, skipping the rest, and is
                    // discarded.
                    try {

                        long ff = System.currentTimeMillis();
                        // Each buffered message is dispatched by type to the chat manager; null
                        // entries are skipped, and types other than text, notification and custom
                        // are only logged.
                        for(ChatRoomMessage message : messages){
                            ff= System.currentTimeMillis();
                            if(message == null) {
                                Logger.getInstance().logDebug("dev 直播间 liveControl 拦截 incomingChatRoomMsg","null");
                                continue;
                            }
                            Logger.getInstance().logDebug("dev 直播间 liveControl","║ incomingChatRoomMsg-->type:"+message.getMsgType()+",content:"+message.getContent());

                            Logger.getInstance().logDebug("dev 直播间 liveControl","║ incomingChatRoomMsg-->senderNick:"+message.getChatRoomMessageExtension().getSenderNick());
                            Logger.getInstance().logDebug("dev 直播间 liveControl","║ incomingChatRoomMsg-->senderAvatar:"+message.getChatRoomMessageExtension().getSenderAvatar());
                            Logger.getInstance().logDebug("dev 直播间 liveControl","║ ChatRoomMessageExtension--SenderExtension:" + message.getChatRoomMessageExtension().getSenderExtension());

                            if(message.getMsgType() == MsgTypeEnum.text){

                                chatRoomManager.handleTextMessage(message);
                            }else if(message.getMsgType() == MsgTypeEnum.notification){
                                chatRoomManager.handleNotification(message);
                            }else if(message.getMsgType() == MsgTypeEnum.custom){
                                // Custom messages sent from the account that matches SessionState
                                // uid are skipped so the user's own events are not handled
                                // twice.
                                if (!message.getFromAccount().equals(SessionState.getInstance(). uid+"")) {
                                    chatRoomManager.handleCustomMessage(message);
                                }

                            }
                            Logger.getInstance().logDebug("dev 直播间 liveControl","══════════════════════════════════════════");

                        }

                    }catch (Exception e){

                    }
                }
            }


            // Emptied after replay so the same messages are not handled again on a later entry.
            RoomState.Holder.INSTANCE.chatMessages.clear();

        }
    }

    @Override
    public void initImmbar() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.black).navigationBarColor(R.color.main_title_bg).init();
    }

    @Override
    public Scene getScene() {
        return Scene.watchlive;
    }

    /**
     * Switches rooms in place: releases the current room, reattaches the chat manager, resets and
     * refills RoomState, then refreshes the player.
     */
    public final void updateRoomInfo(String masterIcon, String masterName, String roombg, String roomId, String chatRoomid, String pushStream) {
        releaseRoom();
        ChatRoomManager.InstanceHolder.INSTANCE.attach(this);
        RoomState roomState = RoomState.Holder.INSTANCE;
        roomState.reset();
        roomState.appFace = masterIcon; //主播头像
        roomState.masterId = masterName; //主播昵称
        roomState.roomBackground = roombg; //房间封面
        roomState.roomId = roomId; //房间id
        roomState.chatRoomId = chatRoomid; //聊天室id
        roomState.pullStreamUrl = pushStream;

        // Runs last, after RoomState already holds the new room's values.
        getPlayerLayout().refreshSurface();

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getBundleExtra("hall_master_bundle");
        if(bundle == null){
            return ;
        }
        HallMasterData hallMasterData = (HallMasterData) bundle.getSerializable("hall_master_data");
        if(hallMasterData == null){
            return;
        }
        updateRoomInfo(hallMasterData.getAppface(), hallMasterData.getNickname(), hallMasterData.getRoombg(), hallMasterData.getRoomid()+"", hallMasterData.getChatRoomid(), hallMasterData.getPull_stream());
        if(presenter != null){
            ((RoomFragment) presenter).resetRoom();
            ((RoomFragment) presenter).addSystemMessage(ChatMessageType.System, "", CCMRoomPlayerNewActivity.this.getString(R.string.room_system_title), CCMRoomPlayerNewActivity.this.getString(R.string.room_system_msg));
            ((RoomFragment) presenter).setRoomAvatar(hallMasterData.getAppface(), hallMasterData.getNickname());
        }

        loadOnlineList();
        // Base loadUserInfo again, as the online list was just loaded.
        super.loadUserInfo();
    }

    @Override
    public void onDestroy() {
        // The player is released before the fragment is removed and the base teardown runs.
        getPlayerLayout().release();

        FragmentManager fm = getSupportFragmentManager();
        Fragment mainFragment = fm.findFragmentByTag("roomMainFragment");
        if(mainFragment != null){
            androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(mainFragment);
            // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws once
            // instance state has been saved, which can already have happened this late.
            transaction.commitAllowingStateLoss();
        }
        super.onDestroy();
    }
}
