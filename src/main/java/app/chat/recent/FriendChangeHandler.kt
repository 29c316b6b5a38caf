/*
 * The notification's content is ignored. Publishing an empty change list adds nothing to the cache
 * but still sends the whole cached list down the stream again, so it is split by the current
 * friend state.
 */
package app.chat.recent

import com.netease.nimlib.sdk.friend.model.FriendChangedNotify
import io.reactivex.functions.Consumer

/**
 * After a (debounced) friend change, runs the cached recent contacts through the contact stream
 * again, so the friend and stranger lists are split anew.
 */
internal class FriendChangeHandler : Consumer<FriendChangedNotify?> {
    override fun accept(notify: FriendChangedNotify?) {
        ContactMessageManager.publishRecentContacts(ArrayList())
    }

    companion object {
        @JvmField
        val instance = FriendChangeHandler()
    }
}
