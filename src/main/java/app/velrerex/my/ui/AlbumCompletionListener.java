/*
 * Resets the album editor's voice playback state when playback finishes. It undoes what
 * MediaPrepareListener set up: the timer stops, the play icon returns, the player is released and
 * the animation stops.
 */
package app.velrerex.my.ui;

import android.media.MediaPlayer;

import com.melvania.velrerex.R;
import com.melvania.velrerex.my.activity.CCMEditUserAlbumActivity;

/**
 * Ends the voice introduction's playback: the next tap starts it anew instead of resuming.
 */
public final class AlbumCompletionListener implements MediaPlayer.OnCompletionListener {
    public final CCMEditUserAlbumActivity activity;

    public AlbumCompletionListener(CCMEditUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        activity.voicePaused = false;
        activity.voiceShowTimer.stop();
        activity.voiceShowPlayIcon.setImageResource(R.drawable.userinfo_voice_show_play);
        // release frees the player's native resources; the null check covers a field that is
        // already cleared.
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.release();
        }
        // initMediaPlayer builds a new player for the next tap.
        activity.mediaPlayer = null;
        activity.stopPlayAnimation();
    }
}
