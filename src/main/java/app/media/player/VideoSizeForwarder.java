/*
 * Adapts the player's size-change listener onto a MediaPlayerMarker, passing the owning wrapper
 * with width, height and both aspect ratio parts unchanged; the raw player argument is dropped.
 */
package app.media.player;

import com.tencent.ijk.media.player.IMediaPlayer;

public final class VideoSizeForwarder implements IMediaPlayer.OnVideoSizeChangedListener {
    public final IjkMediaPlayerWrapper.MediaPlayerMarker listener;
    public final IjkMediaPlayerWrapper owner;

    @Override
    public final void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
        listener.onVideoSize(owner, width, height, sarNum, sarDen);
    }

    public VideoSizeForwarder(IjkMediaPlayerWrapper.MediaPlayerMarker listener, IjkMediaPlayerWrapper owner) {
        this.listener = listener;
        this.owner = owner;
    }
}
