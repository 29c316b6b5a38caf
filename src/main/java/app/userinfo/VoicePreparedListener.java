/*
 * Starts a prepared voice intro on the new-theme profile page. The timer counts from the current
 * elapsed time, the icon switches to stop and host.mediaPlayer starts. The play view's background
 * animation then runs.
 */
package app.userinfo;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.SystemClock;

import com.melvania.velrerex.R;

// synthetic class
public final class VoicePreparedListener implements MediaPlayer.OnPreparedListener {
    public final NewThemeUserInfoFragment host;

    @Override
    public final void onPrepared(MediaPlayer mp) {
        host.voiceLength.setBase(SystemClock.elapsedRealtime());
        host.voiceLength.start();
        host.voicePlayIcon.setImageResource(R.drawable.userinfo_voice_show_stop);
        host.mediaPlayer.start();

        host.voiceAnimation = (AnimationDrawable) host.voicePlayAnim.getBackground();
        // Casting a null background gives null, so this check covers a view that has no background
        // set.
        if (host.voiceAnimation != null) {
            host.voiceAnimation.start();
        }
    }

    public VoicePreparedListener(NewThemeUserInfoFragment host) {
        this.host = host;
    }
}
