/*
 * Keeps one VideoView. release stops playback, then clears the view's URI so that it holds no
 * source.
 */
package app.media.trim.listeners.player.release;

import android.widget.VideoView;

/**
 * Frees the player's decoder and surface when its page goes away.
 */
public class PlayerReleaser {
    public final VideoView videoView;

    public PlayerReleaser(VideoView videoView) {
        this.videoView = videoView;
    }

    public void release() {
        videoView.stopPlayback();
        videoView.setVideoURI(null);
    }
}
