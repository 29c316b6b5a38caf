/*
 * Toggles playback of the activity's shared player when a card is tapped. It shows the play icon
 * while paused and hides it on resume; when no player exists the tap does nothing.
 */
package app.welraria.ui;

import android.view.View;

import com.melvania.velrerex.biz.speed.CCMNewWelraRiaActivity;

import app.media.player.IjkMediaPlayerWrapper;

import java.util.Objects;

public class PlayPauseClickListener implements View.OnClickListener {
    public final CCMNewWelraRiaActivity.SpeedPagerAdapter adapter;
    public final CCMNewWelraRiaActivity.SpeedItemHolder viewHolder;

    public PlayPauseClickListener(CCMNewWelraRiaActivity.SpeedPagerAdapter speedPagerAdapter, CCMNewWelraRiaActivity.SpeedItemHolder speedItemHolder) {
        adapter = speedPagerAdapter;
        viewHolder = speedItemHolder;
    }

    @Override
    public void onClick(View view) {
        IjkMediaPlayerWrapper ijkMediaPlayerWrapper = adapter.activity.player;
        if (ijkMediaPlayerWrapper != null) {
            if (ijkMediaPlayerWrapper.isPlaying()) {
                adapter.activity.player.player.pause();
                viewHolder.playIcon.setVisibility(View.VISIBLE);
                // Only the pause path writes the activity's playbackPaused flag.
                adapter.activity.playbackPaused = true;
                return;
            }
            IjkMediaPlayerWrapper player = adapter.activity.player;
            Objects.requireNonNull(player);
            // Resuming calls start on the underlying player directly, then hides the overlay icon.
            player.player.start();
            viewHolder.playIcon.setVisibility(View.GONE);
        }
    }
}
