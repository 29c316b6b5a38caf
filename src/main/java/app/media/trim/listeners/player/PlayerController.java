/*
 * Wraps one VideoView with a single prepared listener, set in the constructor. setVideoResource
 * only hands over the source; playback starts when the view reports it is prepared, and loop is
 * read at that moment.
 */
package app.media.trim.listeners.player;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.VideoView;

/**
 * Drives the player view's VideoView: sets the source and starts it once prepared (looping when
 * asked), and stops it.
 */
public class PlayerController {
    public final VideoView videoView;
    public boolean loop;
    public VideoSource source;

    public PlayerController(VideoView videoView) {
        this.videoView = videoView;
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // loop is read only here, so set it before setVideoResource for it to apply to
                // that source.
                mp.setLooping(loop);
                PlayerController.this.videoView.start();
            }
        });
    }

    /** Plays the source; a source without a path plays nothing. */
    public void setVideoResource(VideoSource source) {
        this.source = source;
        if (source == null || TextUtils.isEmpty(source.path)) {
            return;
        }
        if (source.path.contains("://")) {
            videoView.setVideoURI(Uri.parse(source.path));
        } else {
            videoView.setVideoPath(source.path);
        }
    }

    public void pause() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    public void resume() {
        videoView.start();
    }

    public void stop() {
        videoView.stopPlayback();
    }
}
