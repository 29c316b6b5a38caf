/*
 * Shared base for the incoming call screens. initData copies the chat id from the launching intent
 * into the view model. startVideoSession tells the session view that the call started. When the
 * call ends, it hides the video layout and shows the fragment each subclass builds in
 * createFragment. applyMatchData queues a realtime_start request on the main thread, and
 * RealTimeStartCallback handles the result with the view model. Cancelling a match and switching
 * the camera do nothing on these screens.
 */
package com.melvania.velrerex.biz.dratatec.activity.incoming;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.melvania.velrerex.R;
import com.melvania.velrerex.biz.dating.bean.RealTimeStartResponse;
import com.melvania.velrerex.biz.dating.bean.BelmeZoData;
import com.melvania.velrerex.biz.dratatec.activity.base.BaseTrtcBelmeZoActivity;

import app.config.ServerUrls;
import app.bridge.DeviceRestClient;
import app.dating.video.BaseBelmeZoFragment;
import belmezo.call.state.IncomingCallState;
import belmezo.call.state.VideoCallContract;
import app.pay.recharge.dialog.RealTimeStartCallback;

import java.util.HashMap;

public abstract class IncomingCallActivity extends BaseTrtcBelmeZoActivity {
    public static final int DEFAULT_CODE = 0;

    @Override
    public synchronized void startVideoSession(VideoCallContract videoCallContract) {
        super.startVideoSession(videoCallContract);
        // super runs first, so the base session setup is done before the view hears that the call
        // started.
        session.onCallStarted();
    }

    @Override
    public void initData() {
        super.initData();
        // One chat id serves as both the call id and the rt id.
        this.viewModel.setCallid(getIntent().getStringExtra("KEY_CHATID"));
        this.viewModel.setRt_id(getIntent().getStringExtra("KEY_CHATID"));
    }

    @Override
    public void cancelMatchTask() {

    }

    @Override
    public void switchCamera() {

    }

    @Override
    public void onCallEnded(VideoCallContract videoCallContract) {
        this.sessionStarting = false;
        findViewById(R.id.avchat_video_layout).setVisibility(View.GONE);
        // The contract must be an IncomingCallState here; any other type throws
        // ClassCastException.
        showChatFragment(createFragment(((IncomingCallState) videoCallContract).videoData));
    }

    public abstract BaseBelmeZoFragment createFragment(BelmeZoData belmeZoData);

    @Override
    public void applyMatchData(final BelmeZoData belmeZoData, final HashMap<String, String> params, final boolean connectNow) {
        getClass().getSimpleName();
        // A delay of 0 still only queues the request on the main looper, so it runs after
        // applyMatchData has returned.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                DeviceRestClient.request(ServerUrls.buildHttpsUrl("/v1-1/videochat/realtime_start"), new RequestParams(params),
                        new RealTimeStartCallback(viewModel, connectNow, belmeZoData, RealTimeStartResponse.class));
            }
        }, 0L);
    }
}
