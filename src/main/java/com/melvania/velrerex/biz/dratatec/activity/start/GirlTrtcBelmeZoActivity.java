/*
 * Outgoing match screen for the girl side. switchCamera restarts the match task behind a loading
 * indicator, and cancelMatchTask forwards to the view model. The chat area shows a
 * PrewBeautyLiteFragment with uiType 1. After the parent has shown the start response message, the
 * activity finishes. applyMatchData is empty, so this screen sends no realtime start request.
 */
package com.melvania.velrerex.biz.dratatec.activity.start;

import android.os.Bundle;

import com.melvania.velrerex.bean.BelmeZoStartResponse;
import com.melvania.velrerex.biz.dating.bean.BelmeZoData;

import app.dating.video.BaseBelmeZoFragment;
import normenia.PrewBeautyLiteFragment;
import belmezo.call.state.VideoCallContract;

import java.util.HashMap;

public class GirlTrtcBelmeZoActivity extends StartTrtcBelmeZoActivity {
    public static final int DEFAULT_CODE = 0;

    @Override
    public void switchCamera() {
        // Here switchCamera shows loading and starts a new match task rather than changing the
        // camera.
        loading();
        this.viewModel.startMatchTask(null);
    }

    @Override
    public void onHangUp(int source, boolean force, boolean fromVideoPage) {
        // Only a forced hang-up from source 2 ends the call; any other combination is ignored.
        if (source == 2 && force) {
            this.viewModel.hangUp(true);
        }
    }

    @Override
    public void cancelMatchTask() {
        this.viewModel.cancelMatchTask();
    }

    @Override
    public void setupVideoManager(VideoCallContract videoCallContract) {
        super.setupVideoManager(videoCallContract);
    }

    @Override
    public BaseBelmeZoFragment createFragment() {
        BaseBelmeZoFragment fragment = new PrewBeautyLiteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("uiType", 1);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void handleStartResponse(BelmeZoStartResponse startResponse) {
        super.handleStartResponse(startResponse);
        // The parent shows its message first, and then the screen closes whatever the result code
        // was.
        finish();
    }

    @Override
    public void applyMatchData(BelmeZoData belmeZoData, HashMap<String, String> params, boolean connectNow) {

    }
}
