/*
 * Starts playback as soon as the player is prepared and refreshes the progress display once. It
 * then posts progressRunnable to the activity handler with a 100 ms delay; VideoCompletionListener
 * removes that callback when playback ends.
 */
package app.media.trim.listeners;

import android.media.MediaPlayer;

import com.melvania.velrerex.biz.media.WatchVideoActivity;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final WatchVideoActivity activity;

    public VideoPreparedListener(WatchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.player.start();
        activity.updateProgress();
        activity.handler.postDelayed(activity.progressRunnable, 100);
    }
}
