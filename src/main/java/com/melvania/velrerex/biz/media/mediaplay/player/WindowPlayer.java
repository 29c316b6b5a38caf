/*
 * Shows one centred button that pauses or resumes the controller's video. The tap reads the
 * VideoView's own playing state, so the action follows the real video even if the icon is out of
 * date. After each tap the icon shows the opposite of the state just set.
 */
package com.melvania.velrerex.biz.media.mediaplay.player;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.media.trim.listeners.player.PlayerController;

/**
 * The in-window controls over the video: a play/pause button in the middle. panelVisible and
 * controlsVisible say whether they are shown; updateViews applies them.
 */
public class WindowPlayer extends FrameLayout implements View.OnClickListener {
    public boolean panelVisible = true;
    public boolean controlsVisible = true;
    public ImageView playButton;
    public PlayerController controller;

    public WindowPlayer(Context context) {
        super(context);
        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_pause);
        playButton.setOnClickListener(this);
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void updateViews() {
        // Hiding the panel hides the button with it, whatever controlsVisible says.
        setVisibility(panelVisible ? View.VISIBLE : View.GONE);
        playButton.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // There is no controller until SuperPlayerView.setupControls assigns one; taps before that
        // do nothing.
        if (controller == null) {
            return;
        }
        if (controller.videoView.isPlaying()) {
            controller.pause();
            playButton.setImageResource(android.R.drawable.ic_media_play);
        } else {
            controller.resume();
            playButton.setImageResource(android.R.drawable.ic_media_pause);
        }
    }
}
