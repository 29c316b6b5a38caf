/*
 * Adapts the player's buffering listener onto an OnEventCallback, passing the owning wrapper and
 * the percent; the raw player argument is dropped.
 */
package app.media.player;

import com.tencent.ijk.media.player.IMediaPlayer;

public final class BufferingForwarder implements IMediaPlayer.OnBufferingUpdateListener {
    public final IjkMediaPlayerWrapper.OnEventCallback listener;
    public final IjkMediaPlayerWrapper owner;

    @Override
    public final void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
        listener.onEvent(owner, percent);
    }

    public BufferingForwarder(IjkMediaPlayerWrapper.OnEventCallback listener, IjkMediaPlayerWrapper owner) {
        this.listener = listener;
        this.owner = owner;
    }
}
