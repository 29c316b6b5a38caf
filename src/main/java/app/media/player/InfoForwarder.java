package app.media.player;

import com.tencent.ijk.media.player.IMediaPlayer;

/**
 * Adapts the player's info listener onto an OnInfoCallback. The callback's result becomes the
 * info result.
 */
public final class InfoForwarder implements IMediaPlayer.OnInfoListener {
    public final IjkMediaPlayerWrapper.OnInfoCallback listener;
    public final IjkMediaPlayerWrapper owner;

    @Override
    public final boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        return listener.onInfo(owner, what, extra);
    }

    public InfoForwarder(IjkMediaPlayerWrapper.OnInfoCallback listener, IjkMediaPlayerWrapper owner) {
        this.listener = listener;
        this.owner = owner;
    }
}
