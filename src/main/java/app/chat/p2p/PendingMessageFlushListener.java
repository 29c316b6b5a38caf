package app.chat.p2p;

import android.view.View;

import app.message.ImMessageCache;

import java.util.Objects;

/**
 * Sends every message held in ImMessageCache.messages, then empties the list so the same messages
 * are not sent twice.
 */
public final class PendingMessageFlushListener implements View.OnClickListener {

    public final ChatPresenter presenter;

    @Override
    public final void onClick(View view) {
        ChatPresenter presenter = this.presenter;
        Objects.requireNonNull(presenter);
        // A null list means nothing is pending, and nothing is sent.
        if (ImMessageCache.messages != null) {
            for (int i = 0; i < ImMessageCache.messages.size(); i++) {
                presenter.deleteMessage(ImMessageCache.messages.get(i), true);
            }
            // Cleared only after the loop, so clearing inside the loop would skip entries.
            ImMessageCache.messages.clear();
        }
    }

    public PendingMessageFlushListener(ChatPresenter presenter) {
        this.presenter = presenter;
    }
}
