package app.media.player;

import com.tencent.ijk.media.player.IMediaPlayer;

/**
 * Adapts the player's error listener onto an OnErrorCallback. The callback's result becomes the
 * error result.
 */
public final class ErrorForwarder implements IMediaPlayer.OnErrorListener {
    public final IjkMediaPlayerWrapper.OnErrorCallback listener;
    public final IjkMediaPlayerWrapper owner;

    @Override
    public final boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        return listener.onError(owner, what, extra);
    }

    public ErrorForwarder(IjkMediaPlayerWrapper.OnErrorCallback listener, IjkMediaPlayerWrapper owner) {
        this.listener = listener;
        this.owner = owner;
    }
}
