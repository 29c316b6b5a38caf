/*
 * Handles a tap on one point marker of a PointSeekBar. If the bar has a host, that host is used as
 * the full-screen player. When the player has a control view, its pending hide is pushed back to
 * 7000 ms from now. When it holds a point list, the tapped index is recorded and a seek task is
 * posted to the point view's message queue.
 */
package app.media.seekpoint;

import android.view.View;

import com.melvania.velrerex.biz.media.mediaplay.player.FullScreenPlayer;
import com.melvania.velrerex.biz.media.mediaplay.view.PointSeekBar;

import app.client.main.biz.media.play.player.SeekToPointTask;

public class PointClickListener implements View.OnClickListener {

    public final PointSeekBar.TCPointView pointView;
    public final PointSeekBar seekBar;
    public final int index;

    public PointClickListener(PointSeekBar seekBar, PointSeekBar.TCPointView pointView, int index) {
        this.seekBar = seekBar;
        this.pointView = pointView;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        PointSeekBar.OnPointClickListener host = seekBar.host;
        if(host != null){
            // The cast assumes the host listener is a FullScreenPlayer; any other host type would
            // throw ClassCastException here.
            FullScreenPlayer player = (FullScreenPlayer) host;
            // 点击打点时重新计时隐藏控制栏
            if (player.controlView != null) {
                // Removing the earlier post first leaves only one hide pending, so an older,
                // sooner hide cannot fire.
                player.removeCallbacks(player.hideControlRunnable);
                player.postDelayed(player.hideControlRunnable, 7000L);
            }
            if (player.points != null) {
                // The index is stored before posting, so currentPointIndex already holds it when
                // SeekToPointTask runs.
                player.currentPointIndex = index;
                pointView.post(new SeekToPointTask(player, pointView, index));
            }
        }
    }
}
