/*
 * Handles the moment the album editor's voice player is ready: the timer is reset and started, the
 * stop icon is shown, playback begins, and the play animation starts when one is set. It pairs
 * with AlbumCompletionListener, which undoes these steps when playback ends.
 */
package app.velrerex.my.ui;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.SystemClock;

import com.melvania.velrerex.R;
import com.melvania.velrerex.my.activity.CCMEditUserAlbumActivity;

/**
 * Starts the voice introduction once the player is ready, with its timer, stop icon and animation.
 */
public final class MediaPrepareListener implements MediaPlayer.OnPreparedListener {
    public final CCMEditUserAlbumActivity activity;

    public MediaPrepareListener(CCMEditUserAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // The timer starts when playback does, so the shown length matches what is heard.
        activity.voiceShowTimer.setBase(SystemClock.elapsedRealtime());
        activity.voiceShowTimer.start();
        activity.voiceShowPlayIcon.setImageResource(R.drawable.userinfo_voice_show_stop);
        // mp is the prepared player passed in, so starting it does not depend on the activity's
        // mediaPlayer field.
        mp.start();
        // A background that is not an animation list gives no animation.
        if (activity.voiceShowPlayAnim.getBackground() instanceof AnimationDrawable) {
            // The drawable is kept in playAnimation so that it can be stopped later.
            activity.playAnimation = (AnimationDrawable) activity.voiceShowPlayAnim.getBackground();
            activity.playAnimation.start();
        }
    }
}
