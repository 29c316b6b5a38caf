/*
 * Plays a single looping video whose path comes from the "path" intent extra. The "showPanel"
 * extra (true when absent) sets panel and control visibility on both the player view and its
 * window player. onCreate configures the player and then hands the controller a VideoSource with
 * the path. Leaving by back press stops and releases the player at once, and playerReleased keeps
 * onDestroy from doing it again; onDestroy also unregisters a network-state receiver through
 * ChatHelper.
 */
package com.melvania.velrerex.biz.media;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.gyf.immersionbar.ImmersionBar;
import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.biz.media.mediaplay.SuperPlayerView;
import com.melvania.velrerex.biz.media.mediaplay.player.WindowPlayer;

import app.chat.model.ChatHelper;
import app.media.trim.listeners.player.PlayerController;
import app.media.trim.listeners.player.VideoSource;
import app.media.trim.listeners.player.release.PlayerReleaser;

/**
 * 简单的单个视频播放页面，通过 intent 传入视频的 path
 */
public class CCMVideoAuthPlayActivity extends BaseActivity implements View.OnClickListener, SuperPlayerView.PlayerViewCallback {
    public SuperPlayerView mSuperPlayerView;
    /**
     * Set once the player has been stopped and released, so the release runs only once between
     * back press and onDestroy.
     */
    private boolean playerReleased;
    public boolean showPanel;
    public String path;

    @Override
    public void initImmbar() {
        // Status and navigation bars are black, and content is laid out to fit the system windows.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.black)
                .navigationBarColor(R.color.black)
                .keyboardEnable(keyboardEnable()).init();
    }

    @Override
    public void onBackPressed() {
        // The player is stopped before its releaser runs; playerReleaser may be null,
        // playerController is used without a check.
        PlayerController controller =(PlayerController) mSuperPlayerView.playerController;
        controller.stop();
        PlayerReleaser releaser = mSuperPlayerView.playerReleaser;
        if (releaser != null) {
            releaser.release();
        }
        playerReleased = true;
        finish();
    }

    @Override
    public int getChangingConfigurations() {
        return super.getChangingConfigurations();
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this page shows the video.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getApplicationContext();
        showPanel = getIntent().getBooleanExtra("showPanel", true);
        getIntent().getBooleanExtra("autoLoop", true);
        setContentView(R.layout.activity_video_auth_play);
        // Volume keys adjust the music stream that video audio uses.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // May be null when the extra is missing; it goes into the VideoSource as is.
        path = getIntent().getStringExtra("path");
        mSuperPlayerView = findViewById(R.id.superVodPlayerView);
        mSuperPlayerView.setPlayerViewCallback(this);
        mSuperPlayerView.setLoop(true);
        mSuperPlayerView.setupPlayer();
        mSuperPlayerView.setupControls();
        mSuperPlayerView.panelVisible = showPanel;
        mSuperPlayerView.controlsVisible = showPanel;
        WindowPlayer windowPlayer = mSuperPlayerView.windowPlayer;
        windowPlayer.panelVisible = showPanel;
        windowPlayer.controlsVisible = showPanel;
        // Called after both flags are set so the window player shows the chosen visibility.
        windowPlayer.updateViews();
        PlayerController controller =(PlayerController) mSuperPlayerView.playerController;
        VideoSource source = new VideoSource();
        source.path = path;
        // The source is handed over last, after looping, setup and visibility are already in
        // place.
        controller.setVideoResource(source);
    }



    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        dismissProgerssDialog();
        // Skipped after back press, which already released the player; the view check covers a
        // destroy before the view was found.
        if (!playerReleased && mSuperPlayerView != null) {
            playerReleased = true;
            PlayerController controller = (PlayerController) mSuperPlayerView.playerController;
            controller.stop();
            PlayerReleaser releaser = mSuperPlayerView.playerReleaser;
            if (releaser != null) {
                releaser.release();
            }
        }
        super.onDestroy();
        // Cleared only after super.onDestroy, once the player has been released.
        mSuperPlayerView = null;
        // Any exception from unregistering is swallowed so destruction still completes.
        try{
            ChatHelper.unregisterNetStateReceiver(getApplicationContext());
        }catch (Exception e){

        }
    }

}
