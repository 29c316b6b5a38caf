package app.media.player;

import com.tencent.ijk.media.player.IMediaPlayer;

/**
 * Adapts the player's error listener onto an OnInfoCallback. The callback's result becomes the
 * error result.
 */
public final class ErrorForwarder implements IMediaPlayer.OnErrorListener {
    public final IjkMediaPlayerWrapper.OnInfoCallback listener;
    public final IjkMediaPlayerWrapper owner;

    @Override
    public final boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        return listener.onInfo(owner, what, extra);
    }

    public ErrorForwarder(IjkMediaPlayerWrapper.OnInfoCallback listener, IjkMediaPlayerWrapper owner) {
        this.listener = listener;
        this.owner = owner;
    }
}
