/*
 * When playback reaches its end, shows the replay layout, sets the activity's play state to 2,
 * resets the time label to 00:00, and stops the progress updates that VideoPreparedListener
 * scheduled.
 */
package app.media.trim.listeners;

import android.media.MediaPlayer;
import android.view.View;

import com.melvania.velrerex.biz.media.WatchVideoActivity;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener{
    public final WatchVideoActivity activity;

    public VideoCompletionListener(WatchVideoActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.replayLayout.setVisibility(View.VISIBLE);
        activity.playState = 2;
        activity.timeText.setText("00:00");
        activity.handler.removeCallbacks(activity.progressRunnable);
    }
}
