/*
 * Adapts the player's completion listener onto an OnPlayerCallback, passing the owning wrapper in
 * place of the raw player.
 */
package app.media.player;

import com.tencent.ijk.media.player.IMediaPlayer;

public final class CompletionForwarder implements IMediaPlayer.OnCompletionListener {
    public final IjkMediaPlayerWrapper.OnPlayerCallback listener;
    public final IjkMediaPlayerWrapper owner;

    @Override
    public final void onCompletion(IMediaPlayer iMediaPlayer) {
        listener.onPlayer(owner);
    }

    public CompletionForwarder(IjkMediaPlayerWrapper.OnPlayerCallback listener, IjkMediaPlayerWrapper owner) {
        this.listener = listener;
        this.owner = owner;
    }
}
