/*
 * Lists recent conversations with strangers in a RecyclerView. The rows come from an observable
 * built over NonFriendSortStore.RecentContactAccessor.subject, whose emissions RecentListConsumer
 * applies to this activity. The title depends on the signed-in user's gender. Each resume posts to
 * /pushsetting/strange_tips, with AntiHarassTipsCallback handling the reply, and marks the
 * chatting account as "all"; each pause sets it back to none. Leaving by Back or the back area
 * returns RESULT_OK, and the top-right view opens a menu dialog that is built once and reused.
 */
package com.melvania.velrerex.msg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.SimpleItemAnimator;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.bean.http.GirlStrangeTipsResponse;
import com.netease.nim.uikit.popuwindow.RecentConstactsItemLongClickPopuWindow;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import app.state.SessionState;
import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.chat.recent.NonFriendSortStore;
import app.chat.recent.RecentAdapter;
import app.chat.recent.RecentContactDiffCallback;
import app.coroutine.context.CommonParams;
import app.dialog.ClearChatDialog;
import app.message.stranger.AntiHarassTipsCallback;
import app.message.stranger.RecentListConsumer;
import app.message.stranger.StrangerClickListener;
import app.message.stranger.StrangerRecentListener;
import app.avchat.AVChatHelper;
import app.core.async.LiveDataObservable;
import app.ui.dialog.MessageDialog;

import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax;

import java.util.HashMap;

/**
 * 会话界面
 */
public class CCMIMStrangerActivity extends BaseActivity implements View.OnClickListener {
    public RelativeLayout backLayout;
    public TextView titleView;
    public RelativeLayout rightLayout;
    public ImageView rightImage;

    public int pageIndex;


    public RecyclerView strangerList;

    public View emptyView;

    public MessageDialog messageDialog;

    public RecentConstactsItemLongClickPopuWindow longClickPopup;
    public ClearChatDialog moreMenuPopup;

    public static final int defaultCounter = 0;

    public RecentAdapter strangerAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_stranger);

        backLayout = (RelativeLayout) findViewById(R.id.top_back);
        titleView = (TextView) findViewById(R.id.top_title);
        backLayout.setOnClickListener(this);

        SessionState sessionState = SessionState.getInstance();

        // A male user sees the title for strangers who are women, and anyone else sees the title
        // for strangers who are men.
        if (sessionState.isMan()) {
            titleView.setText("陌生女生");
        } else {
            titleView.setText("陌生男生");
        }


        rightLayout = (RelativeLayout) findViewById(R.id.top_right);

        rightImage = (ImageView) findViewById(R.id.top_right_img);
        rightImage.setImageDrawable(getResources().getDrawable(R.drawable.chat_more));
        rightLayout.setVisibility(View.VISIBLE);
        rightLayout.setOnClickListener(this);

        emptyView = findViewById(R.id.emptyBg);

        strangerList = (RecyclerView) findViewById(R.id.recyclerView);
        strangerList.setLayoutManager(new LinearLayoutManager(this));

        // The default animator's durations are zeroed and change animations are turned off, and
        // the animator is then removed entirely, so list updates appear without any animation.
        RecyclerView.ItemAnimator animator = strangerList.getItemAnimator();
        if (animator != null) {
            animator.setAddDuration(0);
            animator.setChangeDuration(0);
            animator.setMoveDuration(0);
            animator.setRemoveDuration(0);
            if (animator instanceof SimpleItemAnimator) {
                SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) animator;
                simpleItemAnimator.setSupportsChangeAnimations(false);
            }
        }
        strangerList.setAnimation(null);
        strangerList.setItemAnimator(null);

        // Nested scrolling is turned off for the list.
        strangerList.setNestedScrollingEnabled(false);

        // The adapter uses RecentContactDiffCallback to compare items, and StrangerRecentListener
        // receives this activity for row events.
        strangerAdapter = new RecentAdapter(true, new RecentContactDiffCallback(), new StrangerRecentListener(this));

        strangerList.setAdapter(strangerAdapter);
        NonFriendSortStore eventManager = NonFriendSortStore.instance;
        NonFriendSortStore.RecentContactAccessor listenerType = NonFriendSortStore.RecentContactAccessor.instance;

        // The subscription is passed to addDisposable. The error argument is RxJava's placeholder
        // for a missing onError handler, so a stream error is not handled in this activity.
        addDisposable(LiveDataObservable.toObservable(NonFriendSortStore.RecentContactAccessor.subject)
                .subscribe(new RecentListConsumer(this), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, RequestMax.INSTANCE));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The anti-harassment tips request carries only the common params and is sent again on
        // every resume.
        HashMap<String, String> params = CommonParams.getCommonParams();

        DeviceRestClient.postWithBuvid(ServerUrls.buildHttpsUrl("/pushsetting/strange_tips"), new RequestParams(params),
                new AntiHarassTipsCallback(this, GirlStrangeTipsResponse.class));

        // While this screen is visible the chatting account is set to "all" with no session type;
        // onPause must reset it, or that setting would stay after the screen is left.
        AVChatHelper.setChattingAccount("all", SessionTypeEnum.None);
    }

    @Override
    public void onPause() {
        super.onPause();
        AVChatHelper.setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    public void onBackPressed() {
        // Both back paths return RESULT_OK with an empty Intent.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.top_right:
                // The menu dialog is built on the first tap and reused afterwards. One
                // StrangerClickListener serves its clear-unread, clear-list and search buttons.
                if (moreMenuPopup == null) {
                    moreMenuPopup = new ClearChatDialog(this);
                    StrangerClickListener clickListener = new StrangerClickListener(this);
                    moreMenuPopup.clearUnreadButton.setOnClickListener(clickListener);
                    moreMenuPopup.clearListButton.setOnClickListener(clickListener);
                    moreMenuPopup.searchButton.setOnClickListener(clickListener);
                }
                moreMenuPopup.show();
                break;
        }
    }

}
