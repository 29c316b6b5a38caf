/*
 * Deferred seek for a tapped point dot: it keeps the player, the dot's view and the point's index,
 * and when run it seeks the player to that point's position.
 */
package app.client.main.biz.media.play.player;

import android.view.View;

import com.melvania.velrerex.biz.media.mediaplay.player.FullScreenPlayer;
import com.melvania.velrerex.biz.media.mediaplay.view.PointSeekBar;

/**
 * Runs after a point dot was tapped: seeks the player to that point, if it is still in the list.
 */
public class SeekToPointTask implements Runnable {
    public final FullScreenPlayer player;
    public final View pointView;
    public final int index;

    public SeekToPointTask(FullScreenPlayer player, View pointView, int index) {
        this.player = player;
        this.pointView = pointView;
        this.index = index;
    }

    @Override
    public void run() {
        // The point list may change between the tap and the run, so a missing list or an index
        // that is now out of range makes the task do nothing.
        if (player.points == null || index < 0 || index >= player.points.size()) {
            return;
        }
        PointSeekBar.PointData point = player.points.get(index);
        player.seekTo(point.position);
    }
}
