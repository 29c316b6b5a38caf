/*
 * On one click, deletes every message collected in the shared static ImMessageCache.messages list,
 * through the presenter's deleteMessage with true. It then leaves the list empty, so later clicks
 * start fresh.
 */
package app.chat.p2p;

import android.view.View;

import app.message.ImMessageCache;

import java.util.Objects;

/**
 * Deletes every message held in ImMessageCache.messages (those picked for removal) from the chat
 * history and the list, then empties the list so the same messages are not deleted twice.
 */
public final class DeletePickedMessagesClickListener implements View.OnClickListener {

    public final ChatPresenter presenter;

    @Override
    public final void onClick(View view) {
        ChatPresenter presenter = this.presenter;
        // Checked before the list is touched, so a null presenter throws while the picked messages
        // are still in place.
        Objects.requireNonNull(presenter);
        // A null list means nothing is picked, and nothing is deleted.
        if (ImMessageCache.messages != null) {
            for (int i = 0; i < ImMessageCache.messages.size(); i++) {
                presenter.deleteMessage(ImMessageCache.messages.get(i), true);
            }
            // Cleared only after the loop, so clearing inside the loop would skip entries.
            ImMessageCache.messages.clear();
        }
    }

    public DeletePickedMessagesClickListener(ChatPresenter presenter) {
        this.presenter = presenter;
    }
}
