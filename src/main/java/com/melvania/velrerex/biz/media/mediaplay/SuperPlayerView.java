/*
 * Hosts a VideoView with WindowPlayer controls stacked above it. setupPlayer must run before
 * setupControls, because the controls take the PlayerController that setupPlayer creates. Run the
 * other way round, the controls get a null controller and their button does nothing. Each method
 * returns early once it has run, so repeated calls add no second view.
 */
package com.melvania.velrerex.biz.media.mediaplay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.melvania.velrerex.biz.media.mediaplay.player.WindowPlayer;

import app.media.trim.listeners.player.PlayerController;
import app.media.trim.listeners.player.release.PlayerReleaser;

/**
 * A video player view: a VideoView with the window controls over it. setupPlayer builds the
 * player (controller and releaser), setupControls the controls; the host is told of nothing yet
 * but registers as PlayerViewCallback.
 */
public class SuperPlayerView extends FrameLayout {
    public VideoView videoView;
    public PlayerController playerController;
    public PlayerReleaser playerReleaser;
    public WindowPlayer windowPlayer;
    public PlayerViewCallback playerViewCallback;
    /**
     * Stored here as well as in the controller, because setLoop may be called before setupPlayer
     * creates the controller.
     */
    public boolean loop;
    public boolean panelVisible = true;
    public boolean controlsVisible = true;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerViewCallback(PlayerViewCallback callback) {
        this.playerViewCallback = callback;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        if (playerController != null) {
            playerController.loop = loop;
        }
    }

    public void setupPlayer() {
        if (videoView != null) {
            return;
        }
        videoView = new VideoView(getContext());
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        playerController = new PlayerController(videoView);
        // Copies a loop value that was set before the player existed.
        playerController.loop = loop;
        playerReleaser = new PlayerReleaser(videoView);
    }

    public void setupControls() {
        if (windowPlayer != null) {
            return;
        }
        windowPlayer = new WindowPlayer(getContext());
        windowPlayer.controller = playerController;
        // Added after the VideoView, so the FrameLayout draws the controls on top of the video.
        addView(windowPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Implemented by the page that hosts the player. */
    public interface PlayerViewCallback {
    }
}
