/*
 * Resets the voice intro on the new-theme profile page when playback ends. The timer stops, the
 * play icon comes back, the player is released and its field cleared, and the wave animation
 * stops.
 */
package app.userinfo;

import android.media.MediaPlayer;

import com.melvania.velrerex.R;

// synthetic class
public final class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
    public final NewThemeUserInfoFragment host;

    @Override
    public final void onCompletion(MediaPlayer mp) {
        host.voicePaused = false;
        host.voiceLength.stop();
        host.voicePlayIcon.setImageResource(R.drawable.userinfo_voice_show_play);
        if (host.mediaPlayer != null) {
            host.mediaPlayer.release();
        }

        // The field is cleared even when it was already null, so the page sees that no player is
        // active.
        host.mediaPlayer = null;
        host.stopVoiceAnimation();
    }

    public VoiceCompletionListener(NewThemeUserInfoFragment host) {
        this.host = host;
    }
}
