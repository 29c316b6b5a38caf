/*
 * Releases the player passed at construction when playback completes, ignoring the player handed
 * to the callback.
 */
package app.dating.ui;

import android.media.MediaPlayer;

public final class ReleasePlayerListener implements MediaPlayer.OnCompletionListener {
    public ReleasePlayerListener(MediaPlayer mediaPlayer) {
        this.player = mediaPlayer;
    }

    @Override
    final public void onCompletion(MediaPlayer mediaPlayer) {
        this.player.release();
    }


    public final MediaPlayer player;
}
