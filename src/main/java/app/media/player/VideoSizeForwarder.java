package app.media.player;

import com.tencent.ijk.media.player.IMediaPlayer;

/**
 * Adapts the player's video-size listener to the wrapper callback, passing the wrapper instead of
 * the raw player along with all four size values unchanged.
 */
public final class VideoSizeForwarder implements IMediaPlayer.OnVideoSizeChangedListener {
    public final IjkMediaPlayerWrapper.MediaPlayerMarker listener;
    public final IjkMediaPlayerWrapper owner;

    @Override
    public final void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i2, int i3, int i4) {
        IjkMediaPlayerWrapper.MediaPlayerMarker listener = this.listener;
        IjkMediaPlayerWrapper owner = this.owner;
        listener.onVideoSize(owner, i, i2, i3, i4);
    }

    public VideoSizeForwarder(IjkMediaPlayerWrapper.MediaPlayerMarker listener, IjkMediaPlayerWrapper owner) {
        this.listener = listener;
        this.owner = owner;
    }
}
