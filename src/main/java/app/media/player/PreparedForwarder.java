/*
 * Adapts the player's prepared listener onto an OnPlayerStateCallback, passing the owning wrapper
 * in place of the raw player.
 */
package app.media.player;

import com.tencent.ijk.media.player.IMediaPlayer;

public final class PreparedForwarder implements IMediaPlayer.OnPreparedListener {
    public final IjkMediaPlayerWrapper.OnPlayerStateCallback listener;
    public final IjkMediaPlayerWrapper owner;

    @Override
    public final void onPrepared(IMediaPlayer iMediaPlayer) {
        listener.onPlayerState(owner);
    }

    public PreparedForwarder(IjkMediaPlayerWrapper.OnPlayerStateCallback listener, IjkMediaPlayerWrapper owner) {
        this.listener = listener;
        this.owner = owner;
    }
}
