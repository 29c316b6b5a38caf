/*
 * Couples a PointSeekBar to a PlayerController. The seek bar reports point taps to this view, and
 * seekTo turns a seek-bar position into a time in the video. The seek bar must be set through
 * setSeekBar so that this view becomes its point listener. Points set before a seek bar exists are
 * only stored.
 */
package com.melvania.velrerex.biz.media.mediaplay.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.melvania.velrerex.biz.media.mediaplay.view.PointSeekBar;

import app.media.trim.listeners.player.PlayerController;

import java.util.List;

/**
 * The full-screen player's controls: the seek bar with its marked points over the video. The
 * controls hide 7 s after the last touch; tapping a point seeks the video to it.
 */
public class FullScreenPlayer extends FrameLayout implements PointSeekBar.OnPointClickListener {
    public View controlView;
    public PointSeekBar seekBar;
    public PlayerController controller;
    public List<PointSeekBar.PointData> points;
    public int currentPointIndex = -1;

    public Runnable hideControlRunnable = new Runnable() {
        @Override
        public void run() {
            if (controlView != null) {
                controlView.setVisibility(View.GONE);
            }
        }
    };

    public FullScreenPlayer(Context context) {
        this(context, null);
    }

    public FullScreenPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSeekBar(PointSeekBar seekBar) {
        this.seekBar = seekBar;
        seekBar.setOnPointClickListener(this);
    }

    public void setPoints(List<PointSeekBar.PointData> points) {
        this.points = points;
        if (seekBar != null) {
            seekBar.setPointList(points);
        }
    }

    /** Seeks the video to position, given in the seek bar's units, and moves the seek bar there. */
    public void seekTo(int position) {
        if (seekBar != null) {
            // The seek bar clamps the value to its range and ignores it while the user is
            // dragging.
            seekBar.setProgress(position);
        }
        if (controller != null && seekBar != null && seekBar.maxValue > 0) {
            int duration = controller.videoView.getDuration();
            if (duration > 0) {
                // The product is computed in long so it cannot overflow int: with maxValue 100,
                // position 25 and a duration of 200000 ms, the video seeks to 50000 ms.
                controller.videoView.seekTo((int) ((long) position * duration / seekBar.maxValue));
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes a pending hide so it cannot run after the view has left the window.
        removeCallbacks(hideControlRunnable);
        super.onDetachedFromWindow();
    }
}
