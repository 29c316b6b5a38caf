/*
 * Base for the screens that start a match. initData stores the launch scenario and observes
 * datingData through VideoDataObserver. Setting up the video manager hides the video layout, stops
 * and releases the preview, and shows the fragment the subclass builds. Each session callback
 * casts the contract to a specific state type. A connect shows the start response, while an end or
 * an error clears sessionStarting; an error also passes the dating data to the session view.
 * handleStartResponse turns a start result into a dialog or a toast.
 */
package com.melvania.velrerex.biz.dratatec.activity.start;

import android.view.View;

import com.melvania.velrerex.R;
import com.melvania.velrerex.bean.BelmeZoStartResponse;
import com.melvania.velrerex.biz.dratatec.activity.base.BaseTrtcBelmeZoActivity;

import app.ui.dialog.VideoAuthDialog;
import belmezo.call.state.VideoCallContract;
import belmezo.call.state.StartResponseState;
import belmezo.call.state.DataReadyState;
import app.dating.video.BaseBelmeZoFragment;
import app.dating.video.BelmeZoView;
import app.dratatec.ui.start.VideoDataObserver;
import app.util.ToastUtil;

public abstract class StartTrtcBelmeZoActivity extends BaseTrtcBelmeZoActivity {

    @Override
    public void initData() {
        super.initData();
        this.viewModel.scenario = getIntent().getStringExtra("scenario");

        this.viewModel.datingData.observe(this, new VideoDataObserver(this));
    }

    public abstract BaseBelmeZoFragment createFragment();

    @Override
    public void setupVideoManager(VideoCallContract videoCallContract) {
        super.setupVideoManager(videoCallContract);
        findViewById(R.id.avchat_video_layout).setVisibility(View.GONE);
        // The preview is stopped before the manager is released, and only after that does the chat
        // fragment take over the screen.
        this.videoManager.stopPreview();
        this.videoManager.release();
        showChatFragment(createFragment());
    }

    @Override
    public void onSessionConnected(VideoCallContract videoCallContract) {
        dismissProgerssDialog();
        // The contract must be a StartResponseState. A null startResponse shows nothing.
        this.handleStartResponse(((StartResponseState) videoCallContract).startResponse);
        BelmeZoView belmeZoView = this.session;
        // The null check skips the view update when no session view is attached.
        if (belmeZoView != null) {
            belmeZoView.onMatchFailed();
        }
    }

    @Override
    public void onSessionEnded(VideoCallContract videoCallContract) {
        this.sessionStarting = false;
        dismissProgerssDialog();
        BelmeZoView belmeZoView = this.session;
        if (belmeZoView != null) {
            belmeZoView.onRinging();
        }
    }

    @Override
    public void onSessionError(VideoCallContract videoCallContract) {
        this.sessionStarting = false;
        // The contract must be a DataReadyState, and session must be set here because it is not
        // null-checked.
        this.session.showDatingData(((DataReadyState) videoCallContract).videoData);
    }

    public void handleStartResponse(BelmeZoStartResponse belmeZoStartResponse) {
        if (belmeZoStartResponse != null) {
            // Result -10015 opens a VideoAuthDialog with the server message. Every other result,
            // success included, only shows the message as a toast.
            if (belmeZoStartResponse.getResult() == -10015) {
                new VideoAuthDialog(this, "去视频认证", belmeZoStartResponse.getMsg(), null).show();
            } else {
                ToastUtil.showToast(belmeZoStartResponse.getMsg());
            }
        }
    }
}
